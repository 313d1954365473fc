package unnamed;

import android.view.View;
import android.widget.PopupWindow;

// 언어 팝업의 한 줄 클릭
public final class OptionClickListener implements View.OnClickListener {
    /** The codes in the popup's order, which index follows. */
    private static final String[] CODES = {"ko", "en", "ja", "zh", "vi"};

    private final PopupWindow popup;
    private final String currentLang;
    private final DashboardActionHandler actions;
    private final int index;

    public OptionClickListener(PopupWindow popup, String currentLang, DashboardActionHandler actions, int index) {
        this.popup = popup;
        this.currentLang = currentLang;
        this.actions = actions;
        this.index = index;
    }

    /** Closes the popup, and hands the picked code to the handler unless it is already the current one. */
    @Override
    public void onClick(View view) {
        popup.dismiss();
        String code = CODES[index];
        if (!StringUtil.areEqual(code, currentLang)) actions.invoke(code);
    }
}
