package provider

/** What SwitchProvider hands out for an id that names nothing else: a plain object. */
class DefaultProvider
