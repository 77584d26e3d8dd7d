package app.login;

import kotlin.jvm.internal.Intrinsics;

/** The client that a client-code lookup answers with (ResponseMappersKt.toWrapper). */
public final class ClientWrapper {
  private final Client client;

  public ClientWrapper(Client client) {
    Intrinsics.checkNotNullParameter(client, "client");
    this.client = client;
  }

  public final Client getClient() {
    return client;
  }
}
