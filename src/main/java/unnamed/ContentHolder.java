package unnamed;

import android.app.Activity;

// 현재 언어의 문구를 가진 액티비티 기반 클래스
public abstract class ContentHolder extends Activity {
    /** The texts of the current language; mode 1 of DashboardActionHandler replaces them. */
    public StringUtil strings;
}
