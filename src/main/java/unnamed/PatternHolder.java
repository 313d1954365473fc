package unnamed;

import java.util.regex.Pattern;

// YouTube 관련 정규식
public final class PatternHolder {
    /** A YouTube video ID: exactly 11 characters from A–Z, a–z, 0–9, "_" and "-". */
    public final Pattern videoIdPattern = Pattern.compile("^[A-Za-z0-9_-]{11}$");
}
