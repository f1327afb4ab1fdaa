/*
 * Declares one named feature and collects it into a public feature array.
 */
package app.ipc;

import common.Feature;

public abstract class ApiFeatures {

    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY");

    public static final Feature[] features = {
        ApiFeatures.clientTelemetry,
    };
}
