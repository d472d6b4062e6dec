/*
 * Sends one SMS with the Wireless Messaging API when run, usually off the UI thread. Success and
 * failure both hide the loading indicator and show a result message. The connection is closed in
 * finally, whichever path is taken.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import main.GameCanvas;

final class SmsSender implements Runnable {

    private final String phoneNumber;
    private final String messageText;

    SmsSender(String number, String text) {
        phoneNumber = number;
        messageText = text;
    }

    public final void run() {
        MessageConnection sender = null;
        try {
            // Opens a client message connection to the number, and the message carries the same
            // address.
            sender = (MessageConnection) Connector.open("sms://" + phoneNumber);
            TextMessage sms = (TextMessage) sender.newMessage("text");
            sms.setAddress("sms://" + phoneNumber);
            sms.setPayloadText(messageText);
            sender.send(sms);

            GameCanvas.hideLoading();
            GameCanvas.showMessage("Gửi tin nhắn thành công");
        } catch (Exception e) {
            // Any failure, from opening the connection to sending, ends up here.
            GameCanvas.hideLoading();
            GameCanvas.showMessage("Gửi tin nhắn thất bại");
        } finally {
            if (sender != null) {
                try {
                    // A failure to close is ignored, because the user has already been told the
                    // result.
                    sender.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
