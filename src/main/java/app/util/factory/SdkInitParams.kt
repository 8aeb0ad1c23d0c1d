package app.util.factory

/** The dispatcher the SDK start hands its work to, under the name the ad loader imports. */
typealias SdkInitParams = TaskDispatchers.GenericDispatcher
