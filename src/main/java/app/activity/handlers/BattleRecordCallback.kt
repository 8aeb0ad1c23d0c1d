/*
 * Renumbers the kind before delegating: kind 0 becomes 1, 1 becomes 0, and any other kind passes
 * unchanged, so 2 stays 2. The SearchActivityCallback is built once, and every invoke forwards its
 * input to it.
 */
package app.activity.handlers

import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity

/**
 * The edit popup's callbacks on the search screen, numbered as the item listener hands them out:
 * 0 saves the record, 1 asks for screenshots (the remaining count), 2 reports a delete. The work
 * is SearchActivityCallback's, which numbers save 1 and screenshots 0.
 */
class BattleRecordCallback(activity: AmviBattleRecordSearchActivity, kind: Int) : Function1<Any?, Unit> {
    private val target = SearchActivityCallback(activity, if (kind == 0) 1 else if (kind == 1) 0 else kind)

    override fun invoke(input: Any?) = target.invoke(input)
}
