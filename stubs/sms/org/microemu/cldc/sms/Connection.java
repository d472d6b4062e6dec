// A stand-in for the phone's SMS: MicroEmulator opens "sms://" with this class; it sends nothing and records each message.
// It shadows microemu-jsr-120's class of the same name (whose open returns null), so it comes first on the emulator's classpath.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {
    // the messages sent, in order: {address, text}
    public static final List<String[]> sent = new ArrayList<>();

    private String name;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        this.name = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, name);
    }

    public Message newMessage(String type, String address) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages: " + type);
        }
        Text message = new Text();
        message.address = address;
        return message;
    }

    /**
     * Always one segment here, however long the text; in JSR 120 this method gives the number of
     * SMS segments the message needs, or 0 if it cannot be sent.
     */
    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("no messages come in");
    }

    public void send(Message message) throws IOException {
        String text = ((TextMessage) message).getPayloadText();
        synchronized (sent) {
            sent.add(new String[]{message.getAddress(), text});
        }
        System.out.println("SMS to " + message.getAddress() + ": " + text);
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    static class Text implements TextMessage {
        String address;
        String text;
        final Date timestamp = new Date();

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return timestamp;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
