// Stand-in for the host app's jid: a user's or group's address, such as 12345@s.example.
package X;

public class JidUtils {
    private final String raw;

    public JidUtils(String raw) {
        this.raw = raw;
    }

    public static JidUtils parse(String raw) {
        return raw == null ? null : new JidUtils(raw);
    }

    public static JidUtils fromString(String raw) {
        return parse(raw);
    }

    public static JidUtils A06(String raw) {
        return parse(raw);
    }

    public String getRawString() {
        return raw;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JidUtils && raw.equals(((JidUtils) o).raw);
    }

    @Override
    public int hashCode() {
        return raw.hashCode();
    }

    @Override
    public String toString() {
        return raw;
    }
}
