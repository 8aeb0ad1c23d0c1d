/*
 * An alias, so code in app.adapter uses adapter.AccountItemAdapter under the same simple name as
 * one type.
 */
package app.adapter

typealias AccountItemAdapter = adapter.AccountItemAdapter
