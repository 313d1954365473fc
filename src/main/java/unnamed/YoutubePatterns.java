/*
 * Holds one shared PatternHolder, built once when the class loads.
 */
package unnamed;

public final class YoutubePatterns {
    public static final PatternHolder patterns = new PatternHolder();
}
