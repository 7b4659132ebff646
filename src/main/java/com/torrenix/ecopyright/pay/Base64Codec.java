/*
 * Standard Base64 encoding and decoding with the A-Z, a-z, 0-9, +, / alphabet and '=' padding,
 * built on two lookup tables filled once in the static block. encode walks the input three bytes
 * at a time, splits each 24-bit group into four 6-bit indices, and pads a trailing one- or
 * two-byte remainder. decode first strips spaces, tabs and line breaks in place. It then requires
 * a multiple of four characters, rejects any character outside the alphabet and allows '=' only in
 * the last group. Failures return null rather than throwing.
 */
package com.torrenix.ecopyright.pay;

public final class Base64Codec {
    private static final int BITS_PER_GROUP = 24;
    private static final int BYTE_BITS = 8;
    private static final int BITS_16 = 16;
    private static final int NIBBLE_BITS = 4;
    /**
     * -128 is 0x80 in the low byte, so masking a byte with it tests the sign bit.
     */
    private static final int BYTE_SIGN_MASK = -128;

    private static final int ALPHABET_LENGTH = 64;
    private static final int ASCII_SIZE = 128;
    private static char PAD_CHAR = '=';


    private static char[] ENCODE_TABLE = new char[ALPHABET_LENGTH];

    /**
     * Indexed by character code; every slot stays -1 except the 64 alphabet characters, which hold
     * their 6-bit value.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_SIZE];

    // static init.
    static {
        int i, j;

        // init the whole table.
        for (i = 0; i < ASCII_SIZE; i++) {
            // -1 marks characters that are not Base64, which isBase64Char relies on.
            DECODE_TABLE[i] = -1;
        }

        // for A-Z : 65-90
        for (i = 90; i >= 65; i--) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }

        // for a-z : 97-122
        for (i = 122; i >= 97; i--) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }

        // for 0-9 : 48-57
        for (i = 57; i >= 48; i--) {
            DECODE_TABLE[i] = (byte) (i - 48 + 26 + 26);
        }

        // for +/ : 43 47
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        // Load the encode table.
        // for 0-25
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) (i + 65);
        }

        // for 26-51
        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) (j + 97);
        }

        // for 52-61
        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) (j + 48);
        }

        // for 62-63
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Whether whitespace
     */
    private static boolean isWhitespace(char chr) {
        return (chr == ' ' || chr == '\r' || chr == '\n' || chr == '\t');
    }

    private static boolean isPad(char chr) {
        return (chr == PAD_CHAR);
    }

    private static boolean isBase64Char(char chr) {
        // The range check comes first so that non-ASCII chars never index past the 128-slot table.
        return (chr < ASCII_SIZE && (DECODE_TABLE[chr] != -1));
    }

    /**
     * Base64 encode.
     *
     * @param fromBytes the input bytes.
     * @return the base64 encoded string.
     */
    public static String encode(byte[] fromBytes) {
        // Bit length of the input; -1 flags null, so null input gives null and empty input gives
        // an empty string.
        int index = (fromBytes == null ? -1 : fromBytes.length * BYTE_BITS);
        if (index == -1) {
            return null;
        } else if (index == 0) {
            return "";
        }

        // bytes to bits.
        int remains = index % BITS_PER_GROUP;
        int group = index / BITS_PER_GROUP;
        // Every started 24-bit group yields four chars; e.g. 5 bytes = 40 bits = one full group
        // plus 16 bits, so 8 chars.
        char[] toChars = new char[(remains != 0 ? group + 1 : group)
                * (BITS_PER_GROUP / BYTE_BITS)];

        byte byte0, byte1, byte2;
        int offset, charIndex, char1, char2, char3, char4, char5;

        for (index = 0, offset = 0, charIndex = 0; index < group; index++) {
            // Do base64 encoding on each Group
            byte0 = fromBytes[offset++];
            byte1 = fromBytes[offset++];
            byte2 = fromBytes[offset++];
            // Zero out the high 4 bits of byte 2
            char3 = (byte) (byte1 & 0x0F);
            // Zero out the high 6 bits of byte 1
            char2 = (byte) (byte0 & 0x03);

            // Java's >> sign-extends a negative byte, so the XOR clears the copied sign bits left
            // in the low byte; e.g. 0x80 becomes 0xFFFFFFE0 after >> 2, and ^ 0xC0 plus the byte
            // cast leaves 0x20, its top six bits.
            if ((byte0 & BYTE_SIGN_MASK) == 0) {
                char1 = (byte) (byte0 >> 2);
            } else {
                char1 = (byte) ((byte0 >> 2) ^ 0xC0);
            }

            if ((byte1 & BYTE_SIGN_MASK) == 0) {
                char4 = (byte) (byte1 >> 4);
            } else {
                char4 = (byte) ((byte1 >> 4) ^ 0xF0);
            }

            if ((byte2 & BYTE_SIGN_MASK) == 0) {
                char5 = (byte) (byte2 >> 6);
            } else {
                char5 = (byte) ((byte2 >> 6) ^ 0xFC);
            }

            // For "Man" (77, 97, 110): 77>>2=19 gives T; (1<<4)|6=22 gives W; (1<<2)|1=5 gives F;
            // 110&0x3F=46 gives u, so the result is "TWFu".
            toChars[charIndex++] = ENCODE_TABLE[char1];
            toChars[charIndex++] = ENCODE_TABLE[char4
                    | (char2 << 4)];
            toChars[charIndex++] = ENCODE_TABLE[char5 | (char3 << 2)];
            toChars[charIndex++] = ENCODE_TABLE[byte2 & 0x3F];

        }

        if (remains == BYTE_BITS) {
            // Pad 2 extra '=' chars if the full bytes is  1
            byte0 = fromBytes[offset];
            char2 = (byte) (byte0 & 0x03);

            if ((byte0 & BYTE_SIGN_MASK) == 0) {
                char1 = (byte) (byte0 >> 2);
            } else {
                char1 = (byte) ((byte0 >> 2) ^ 0xC0);
            }

            // The second index holds only the low two bits shifted left by four, so its bottom
            // four bits are zero, which decode checks before accepting "==".
            toChars[charIndex++] = ENCODE_TABLE[char1];
            toChars[charIndex++] = ENCODE_TABLE[char2 << 4];
            toChars[charIndex++] = PAD_CHAR;
            toChars[charIndex] = PAD_CHAR;

        } else if (remains == BITS_16) {
            // Pad extra only '=' char if the full bytes is 2
            byte0 = fromBytes[offset];
            byte1 = fromBytes[offset + 1];
            char3 = (byte) (byte1 & 0x0F);
            char2 = (byte) (byte0 & 0x03);

            if ((byte0 & BYTE_SIGN_MASK) == 0) {
                char1 = (byte) (byte0 >> 2);
            } else {
                char1 = (byte) ((byte0 >> 2) ^ 0xC0);
            }

            if ((byte1 & BYTE_SIGN_MASK) == 0) {
                char4 = (byte) (byte1 >> 4);
            } else {
                char4 = (byte) ((byte1 >> 4) ^ 0xF0);
            }

            toChars[charIndex++] = ENCODE_TABLE[char1];
            toChars[charIndex++] = ENCODE_TABLE[char4
                    | (char2 << 4)];
            // The third index carries byte1's low nibble shifted by two, leaving two zero bits
            // that decode verifies before accepting a single pad.
            toChars[charIndex++] = ENCODE_TABLE[char3 << 2];
            toChars[charIndex] = PAD_CHAR;
        }

        return new String(toChars);
    }

    /**
     * Base64 decode.
     *
     * @param fromString the input string.
     * @return the base64 decoded bytes.
     */
    public static byte[] decode(String fromString) {
        char[] inChars = (fromString == null ? null : fromString.toCharArray());
        byte[] toBytes = null;
        // Remove the whitespaces
        int len = stripWhitespace(inChars);

        // stripWhitespace compacted inChars in place, so only the first len chars count from here
        // on.
        int size = len / (BITS_PER_GROUP / BYTE_BITS);
        // If there is no input or the size is not Multiples of 4
        if (inChars == null || len % (BITS_PER_GROUP / BYTE_BITS) != 0) {
            return null;
        }
        // No valid data
        if (size == 0) {
            // Empty or all-whitespace input decodes to an empty array, not null.
            return new byte[0];
        }

        int i, offset, last = size - 1;
        byte byte0, byte1, byte2, byte3;
        char char1, char2, char3, char4;

        // Sized for a full final group; padded endings are copied into a shorter array.
        toBytes = new byte[size * (BITS_PER_GROUP / BYTE_BITS)];

        // All groups except the last are decoded here, since only the last group may hold '='.
        for (i = 0, offset = 0; i < last; i++) {
            char1 = inChars[offset++];
            char2 = inChars[offset++];
            char3 = inChars[offset++];
            char4 = inChars[offset++];

            if (isBase64Char(char1) && isBase64Char(char2)
                    && isBase64Char(char3) && isBase64Char(char4)) {
                byte0 = DECODE_TABLE[char1];
                byte1 = DECODE_TABLE[char2];
                byte2 = DECODE_TABLE[char3];
                byte3 = DECODE_TABLE[char4];
                // Decoded values are 0..63, so the shifts never see a sign bit; the byte cast
                // drops bits above eight.
                toBytes[i * 3] = (byte) ((byte0 << 2) | (byte1 >> 4));
                toBytes[i * 3 + 1] = (byte) (((byte1 & 0x0F) << 4) | ((byte2 >> 2) & 0x0F));
                toBytes[i * 3 + 2] = (byte) ((byte2 << 6) | byte3);
            } else {
                return null;
            }
        }

        // get the last 4 chars.
        char1 = inChars[offset++];
        char2 = inChars[offset++];

        // If either of the first two chars is '=' or invalid, control falls through to the final
        // null.
        if (isBase64Char(char1) && isBase64Char(char2)) {
            byte0 = DECODE_TABLE[char1];
            byte1 = DECODE_TABLE[char2];
            char3 = inChars[offset++];
            char4 = inChars[offset++];

            if (isBase64Char(char3) && isBase64Char(char4)) {
                byte2 = DECODE_TABLE[char3];
                byte3 = DECODE_TABLE[char4];
                toBytes[i * 3] = (byte) ((byte0 << 2) | (byte1 >> 4));
                toBytes[i * 3 + 1] = (byte) (((byte1 & 0x0F) << 4) | ((byte2 >> 2) & 0x0F));
                toBytes[i * 3 + 2] = (byte) ((byte2 << 6) | byte3);
                return toBytes;

            } else if (isPad(char3) && isPad(char4)) {
                // the last char is '='
                if ((byte1 & 0x0F) != 0) {
                    // byte1 erased by 0, so not available.
                    return null;
                }
                // allocate a new array to hold the extra byte.
                byte[] returnBytes = new byte[(i * 3) + 1];
                System.arraycopy(toBytes, 0, returnBytes, 0, i * 3);
                returnBytes[i * 3] = (byte) ((byte0 << 2) | (byte1 >> 4));

                return returnBytes;
            } else if (!isPad(char3) && isPad(char4)) {
                // only the last is '='
                byte2 = DECODE_TABLE[char3];

                if ((byte2 & 3) != 0) {
                    // byte2 erased by 00, so not available.
                    return null;
                }
                // allocate a new array to hold the two extra bytes.
                byte[] returnBytes = new byte[(i * 3) + 2];
                System.arraycopy(toBytes, 0, returnBytes, 0, i * 3);
                // E.g. final group "TWE=": T=19, W=22 and E=4 give (19<<2)|(22>>4)=77 and
                // ((22&15)<<4)|(4>>2)=97.
                returnBytes[i * 3] = (byte) ((byte0 << 2) | (byte1 >> 4));
                returnBytes[i * 3 + 1] = (byte) (((byte1 & 0x0F) << 4) | ((byte2 >> 2) & 0x0F));

                return returnBytes;
            }
        }

        return null;
    }

    /**
     * Moves the non-whitespace chars to the front of the same array and returns their count; null
     * yields 0, which decode then rejects through its null check.
     */
    private static int stripWhitespace(char[] inputChars) {
        if (inputChars != null) {
            int outLen = 0;

            for (char inputChar : inputChars) {
                if (!isWhitespace(inputChar)) {
                    inputChars[outLen++] = inputChar;
                }
            }

            return outLen;
        }

        return 0;
    }
}
