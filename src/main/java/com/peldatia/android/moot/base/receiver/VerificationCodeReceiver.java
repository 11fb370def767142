/*
 * Decodes an incoming SMS broadcast, finds the first run of exactly four digits in its body, and
 * passes it to the listener given at construction. A null listener gets no callback.
 */
package com.peldatia.android.moot.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.peldatia.android.commons.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationCodeReceiver extends BroadcastReceiver {

    public interface OnCodeReceivedListener {
        void onCodeReceived(String code);
    }

    private OnCodeReceivedListener listener;

    public VerificationCodeReceiver(OnCodeReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = extractCode(getSmsMessage(intent));
        if (StringUtils.isNotEmpty(code) && listener != null) {
            listener.onCodeReceived(code);
        }
    }

    private SmsMessage getSmsMessage(Intent intent) {
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        return SmsMessage.createFromPdu((byte[]) pdus[0]);
    }

    public String extractCode(SmsMessage message) {

        String messageBody = message.getDisplayMessageBody();
        // \d+ matches maximal digit runs, so a longer run is skipped rather than cut down. For
        // example, in "Code 12345 or 6789" the matches are 12345 (five digits, skipped) and 6789
        // (returned).
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(messageBody);

        while (matcher.find()) {
            String verificationCode = matcher.group();
            // Only a four-digit number is taken as the code
            if (verificationCode.trim().length() == 4) {
                return verificationCode;
            }
        }
        return "";
    }
}
