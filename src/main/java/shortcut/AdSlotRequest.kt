/*
 * Lets shortcut code name request.AdRequest as AdSlotRequest.
 */
package shortcut

typealias AdSlotRequest = request.AdRequest
