/*
 * Declares an empty public class with no fields or methods.
 */
package editor.test.com.vodupload;

public class dasf {
}
