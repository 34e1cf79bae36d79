/*
 * Applies the states that KawaiiBarComponent.evalBarState computes: type 0 switches the bar's page
 * and type 1 sets up the candidate expand button. Both read the enum ordinal, so the enum order
 * must match the bar's children and the branch numbers here. Switching to any page other than the
 * title resets the title page, clearing its back action, text and extension view.
 */
package com.dm.ime.input.bar

import android.view.View
import com.dm.ime.R

class KawaiiBarComponentStateListener(
    private val component: KawaiiBarComponent, private val type: Int
) : (Any) -> Unit {
    override fun invoke(state: Any) {
        when (type) {
            0 -> {
                state as KawaiiBarStateMachine.State
                val idx = state.ordinal
                // When the page is already showing, nothing changes, and the title content is
                // kept.
                if (component.view.displayedChild == idx) return
                val titleUiRoot = component.titleUi.root
                if (component.view.getChildAt(idx) != titleUiRoot) {
                    component.titleUi.apply {
                        backButton.setOnClickListener { }
                        titleText.text = ""
                        extension?.let {
                            titleUiRoot.removeView(it)
                            extension = null
                        }
                    }
                }
                component.view.displayedChild = idx
            }
            else -> {
                state as ExpandButtonStateMachine.State
                // 0: offer expanding, 1: offer collapsing, 2: hidden
                when (state.ordinal) {
                    0 -> {
                        component.candidateUi.expandButton.apply {
                            // Each change installs a fresh click listener, so the button always
                            // performs the action its icon shows.
                            setOnClickListener(KawaiiBarComponentClickListener(component, 2))
                            contentDescription = "打开更多候选词"
                            setIcon(R.drawable.ic_baseline_expand_more_24)
                            visibility = View.VISIBLE
                        }
                    }
                    1 -> {
                        component.candidateUi.expandButton.apply {
                            setOnClickListener(KawaiiBarComponentClickListener(component, 3))
                            contentDescription = "关闭更多候选词"
                            setIcon(R.drawable.ic_baseline_expand_less_24)
                            visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        // INVISIBLE, unlike GONE, keeps the button's HEIGHT slot, so the candidate
                        // row does not widen when it hides.
                        component.candidateUi.expandButton.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
