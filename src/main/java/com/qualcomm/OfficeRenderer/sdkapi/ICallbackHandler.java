package com.qualcomm.OfficeRenderer.sdkapi;

/**
 * Receives the events of a rendering job (see CallbackDescriptor.type).
 */
public interface ICallbackHandler {
    void processCallback(CallbackDescriptor descriptor);
}
