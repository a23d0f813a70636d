package com.gb.atnfas;

public final class BuildConfig {
    public static final String APPLICATION_ID = "";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 230876005;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = Boolean.parseBoolean(decode("").intern());

    // Decodes an obfuscated int constant byte by byte.
    private static int decode(int value) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((value >> 24) & 255);
        bytes[2] = (byte) ((value >> 16) & 255);
        bytes[1] = (byte) ((value >> 8) & 255);
        bytes[0] = (byte) (value & 255);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (bytes[index] ^ 0x5eaf2d50);
        }
        return toInt(bytes, 0);
    }

    // Decodes an obfuscated string with a key that repeats every four characters.
    private static String decode(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = str.toCharArray();
        int length = chars.length;
        int position = 0;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            switch (position % 4) {
                case 0:
                    c = (char) (c ^ 0x2c20d);
                    break;
                case 1:
                    c = (char) (c ^ 0x56c94173);
                    break;
                case 2:
                    c = (char) (c ^ 0xdef1d648);
                    break;
                default:
                    c = (char) (c ^ -1);
                    break;
            }
            stringBuilder.append(c);
            position++;
            index++;
        }
        return stringBuilder.toString();
    }

    // Reassembles four little-endian bytes into an int.
    private static int toInt(byte[] bytes, int offset) {
        return ((((bytes[offset] & 255) | 0) | ((bytes[offset + 1] & 255) << 8)) | ((bytes[offset + 2] & 255) << 16)) | ((bytes[offset + 3] & 255) << 24);
    }

}
