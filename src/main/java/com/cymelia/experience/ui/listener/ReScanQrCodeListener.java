/*
 * Callback with a single hook that asks its implementer to scan a QR code again.
 */
package com.cymelia.experience.ui.listener;

public interface ReScanQrCodeListener {
    public void rescanQRCode();
}
