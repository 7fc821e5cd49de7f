package com.zentarex.binaircalculator.applications.translations;

/**
 * Translates between text and groups of eight bits, one group a character.
 */
public class BinaryTranslator {

    /**
     * Spaces are ignored, an unfinished last group is left out and a group with a character other
     * than 0 or 1 gives no text.
     */
    public String getText(String binary) {
        String bits = binary.replace(" ", "");
        StringBuilder text = new StringBuilder();
        for (int i = 8; i <= bits.length(); i += 8) {
            String group = bits.substring(i - 8, i);
            if (group.matches("[01]+")) {
                text.append((char) Integer.parseInt(group, 2));
            }
        }
        return text.toString();
    }

    public String getBinary(String text) {
        StringBuilder binary = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (binary.length() > 0) {
                binary.append(' ');
            }
            binary.append(String.format("%8s", Integer.toBinaryString(c)).replace(' ', '0'));
        }
        return binary.toString();
    }
}
