package tasks

/** The confirmed-delete task, under the name the account search imports. */
typealias DeleteRecordTask = app.battle.record.DeleteRecordTask
