// Stand-in for the host app's activity base of the message viewer.
package X;

public class az_4Se extends BaseActivity {
}
