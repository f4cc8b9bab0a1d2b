package c0;

/**
 * String building for page addresses.
 */
public final class HtmlTemplates {

    public static String concat(String a, String b) {
        return a + b;
    }
}
