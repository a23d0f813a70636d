// Stand-in for the host app's mention of the user in a chat.
package X;

public class MentionItem {
}
