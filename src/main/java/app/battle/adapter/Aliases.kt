/*
 * Aliases, so this package names adapter.AccountItemAdapter and adapter.ItemClickListener as the
 * same types.
 */
package app.battle.adapter

typealias AccountItemAdapter = adapter.AccountItemAdapter
typealias ItemClickListener = adapter.ItemClickListener
