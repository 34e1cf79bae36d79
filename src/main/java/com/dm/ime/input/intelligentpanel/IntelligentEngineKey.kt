/*
 * Defines a keyboard key that fires IntelligentEngineSwitchAction on press and shows the text 切换.
 * Its spoken description names the engine chosen by the preference: 0 picks the first model name
 * and any other value picks the second.
 */
package com.dm.ime.input.intelligentpanel

import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyDef

/**
 * 智能面板引擎切换键
 * 点击后切换当前智能面板使用的 AI 引擎
 */
class IntelligentEngineKey : KeyDef(createAppearance(),
    setOf(KeyDef.Behavior.Press(KeyAction.IntelligentEngineSwitchAction)), null) {
    companion object {
        /**
         * Runs once for each key instance, so the description does not follow later preference
         * changes.
         */
        private fun createAppearance(): Appearance {
            // 404: the Normal variant, plain style and view id -1
            val appearance = Appearance.Text("切换", 15f, 0, 0f, null, Appearance.Border.Default, true, 0, 404)
            // 更新描述以反映当前引擎
            val engineName = if (AppPrefs.getInstance().personalization.intelligentPanelEngine.value == 0) {
                "DeepSeek 大模型"
            } else {
                "Vivo 多模态大模型"
            }
            appearance.contentDescription = "切换为$engineName"
            return appearance
        }
    }
}
