/*
 * Lets support code name slot.AdSlotHolder as AdLoadState.
 */
package support

typealias AdLoadState = slot.AdSlotHolder
