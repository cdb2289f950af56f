package strings;

/**
 * Small text helpers.
 */
public class StringHelper {

    /**
     * The part of text before the first delimiter, or the whole text when it has none: "en_US"
     * gives "en", and "en" stays "en".
     */
    public static String substringBefore(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }
}
