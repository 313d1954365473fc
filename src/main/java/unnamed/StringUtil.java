/*
 * Declares the screen texts as one getter per label or message, so the activity can swap the whole
 * set for another language, plus an equality check that accepts null.
 */
package unnamed;

// 화면 문구
public abstract class StringUtil {
    /** True when both are null or first.equals(second). */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * The getter order matches the column order of each LanguageResources row.
     */
    public abstract String getRightMenuTitle();

    public abstract String getDiscountIssuingTitle();

    public abstract String getRoomStatusTitle();

    public abstract String getOrderReceiptTitle();

    public abstract String getNoticeTitle();

    public abstract String getMediaTitle();

    public abstract String getLanguageButtonText();

    public abstract String getRightMenuMessage();

    public abstract String getConfirmText();

    public abstract String getInvalidVideoMessage();
}
