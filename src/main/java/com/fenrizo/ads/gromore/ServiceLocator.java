package com.fenrizo.ads.gromore;

/** The HTTP services and the call runner, as the activation and revenue reports reach them. */
final class ServiceLocator {
    private ServiceLocator() {}

    static final HttpClients.ServiceFactory registry = new HttpClients.ServiceFactory();
    static final HttpClients.Requests scheduler = new HttpClients.Requests();
}
