/*
 * Supplies the screen texts of one language, chosen by number when constructed: the constructor
 * picks one row of a fixed table, and every getter returns a fixed column of that row. Adding a
 * text means adding a column to every row and a getter that reads it.
 */
package unnamed;

// 언어별 문구
public final class LanguageResources extends StringUtil {
    /**
     * One row a language, in the numbers that DashboardActionHandler passes: 0 English, 1 Japanese,
     * 2 Korean, 3 Vietnamese, 4 Chinese. Each row follows the order of the getters below.
     */
    private static final String[][] TEXTS = {
        {"Help", "Discount issuing", "Room status", "Order receipt", "Notice", "Media", "Language",
            "For help, please ask a staff member at the counter.", "OK", "This video address is not valid."},
        {"ヘルプ", "割引券発行", "客室状況", "注文受付", "お知らせ", "メディア", "言語",
            "お困りの際はカウンターのスタッフにお声がけください。", "確認", "動画のアドレスが正しくありません。"},
        {"도움말", "할인권 발급", "객실 현황", "주문 접수", "공지사항", "미디어", "언어",
            "도움이 필요하시면 카운터 직원에게 문의해 주세요.", "확인", "올바르지 않은 영상 주소입니다."},
        {"Trợ giúp", "Phát hành giảm giá", "Tình trạng phòng", "Nhận đơn hàng", "Thông báo", "Video", "Ngôn ngữ",
            "Nếu cần trợ giúp, vui lòng hỏi nhân viên tại quầy.", "Xác nhận", "Địa chỉ video không hợp lệ."},
        {"帮助", "优惠券发放", "房间状态", "订单接收", "公告", "媒体", "语言",
            "如需帮助，请咨询柜台工作人员。", "确认", "视频地址无效。"},
    };

    /**
     * Refers to the row array of TEXTS itself; nothing here changes it.
     */
    private final String[] texts;

    /**
     * language indexes TEXTS directly, so a value below 0 or above 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public LanguageResources(int language) {
        texts = TEXTS[language];
    }

    @Override
    public String getRightMenuTitle() {
        return texts[0];
    }

    @Override
    public String getDiscountIssuingTitle() {
        return texts[1];
    }

    @Override
    public String getRoomStatusTitle() {
        return texts[2];
    }

    @Override
    public String getOrderReceiptTitle() {
        return texts[3];
    }

    @Override
    public String getNoticeTitle() {
        return texts[4];
    }

    @Override
    public String getMediaTitle() {
        return texts[5];
    }

    @Override
    public String getLanguageButtonText() {
        return texts[6];
    }

    @Override
    public String getRightMenuMessage() {
        return texts[7];
    }

    /**
     * Column 8 labels the message dialog's button; for Korean it is the text DashboardTest expects
     * on the right menu's dialog.
     */
    @Override
    public String getConfirmText() {
        return texts[8];
    }

    @Override
    public String getInvalidVideoMessage() {
        return texts[9];
    }
}
