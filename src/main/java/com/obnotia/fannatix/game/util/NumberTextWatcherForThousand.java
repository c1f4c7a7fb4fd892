/*
 * Only afterTextChanged does any work: it strips the commas, regroups the digits using the ENGLISH
 * locale, writes the result back and puts the cursor at the end.
 */
package com.obnotia.fannatix.game.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Groups the digits of an amount with commas while it is typed (1,000,000).
 */
public class NumberTextWatcherForThousand implements TextWatcher {
    private final EditText editText;

    public NumberTextWatcherForThousand(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = trimCommaOfString(s.toString());
        // Empty text, or text that still has a sign, dot or letter once the commas are removed, is
        // left as typed.
        if (digits.isEmpty() || !digits.matches("\\d+")) {
            return;
        }
        // Example: typing 1234567 gives 1,234,567. Long.parseLong throws when there are more
        // digits than a long can hold.
        String grouped = NumberFormat.getNumberInstance(Locale.ENGLISH).format(Long.parseLong(digits));
        if (!grouped.equals(s.toString())) {
            // The listener is removed while setText runs so that the write does not call
            // afterTextChanged again; the equals check above also ends the loop.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }

    public static String trimCommaOfString(String string) {
        return string.replace(",", "");
    }

    public static String deletecomaOfString(String string) {
        return trimCommaOfString(string);
    }
}
