/*
 * Lets task code name ad.mediation.task.AdConfigLoader as AdTask.
 */
package task

typealias AdTask = ad.mediation.task.AdConfigLoader
