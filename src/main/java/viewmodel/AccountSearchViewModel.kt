package viewmodel

/** The account view model, under the name the account search uses. */
typealias AccountSearchViewModel = app.data.repository.StatusViewModel
