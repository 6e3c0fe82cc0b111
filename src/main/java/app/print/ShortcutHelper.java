/*
 * Thin static wrapper that passes a list of shortcuts straight to
 * ShortcutManager.addDynamicShortcuts.
 */
package app.print;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public abstract class ShortcutHelper {
    /**
     * 添加动态快捷方式
     */
    public static void addDynamicShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> shortcuts) {
        shortcutManager.addDynamicShortcuts(shortcuts);
    }
}
