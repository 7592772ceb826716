/*
 * Translates Windows-style virtual-key codes into macOS virtual key codes through one switch, and
 * returns -1 for keys with no counterpart. translate keeps no state. The caller passes a second
 * code, lastKey, which is read only when the key is 13. The kVK_ constants below hold the target
 * codes. Each mapped case casts one of them to short, which cannot truncate because every constant
 * here lies between 0x00 and 0x7E.
 */
package com.zalbero.sdk.cn.util;

public class KeyboardMacTranslator {

    // Maps a Windows virtual-key code to a macOS virtual key code, -1 if there is none
    public static short translate(int key, int lastKey){
        // Each case returns at once; several labels share a return only where they are stacked.
        // The result is either a kVK_ value or -1. -1 cannot collide with a real code because
        // every constant is non-negative.
        switch (key){
            // Codes 8 and 9 go to kVK_Delete 0x33 and kVK_Tab 0x30; the forward-delete target
            // comes from code 46 instead.
            case 8:
            return (short) kVK_Delete;

            case 9:
            return (short) kVK_Tab;

            case 12:
            return (short) kVK_ANSI_KeypadClear;

            case 13:
            // Enter depends on the key before it. If lastKey is 160, which this switch maps to
            // kVK_Shift, the result is kVK_ANSI_KeypadEnter 0x4C; otherwise it is kVK_Return 0x24,
            // so translate(13, 65) gives 36.
            if (lastKey == 160){
                return (short) kVK_ANSI_KeypadEnter;
            }else{
                return (short) kVK_Return;
            }

            // These six codes return -1 without reaching the default branch, so they print nothing
            // to System.out.
            case 19:
            case 45:
            case 92:
            case 144:
            case 145:
            case 154:
            return -1;

            case 20:
            return (short) kVK_CapsLock;

            case 27:
            return (short) kVK_Escape;

            case 32:
            return (short) kVK_Space;

            // Codes 33 to 40 map to page, home/end and arrow targets that sit high in the mac
            // range: 33 gives kVK_PageUp 0x74 and 40 gives kVK_DownArrow 0x7D.
            case 33:
            return (short) kVK_PageUp;

            case 34:
            return (short) kVK_PageDown;

            case 35:
            return (short) kVK_End;

            case 36:
            return (short) kVK_Home;

            case 37:
            return (short) kVK_LeftArrow;

            case 38:
            return (short) kVK_UpArrow;

            case 39:
            return (short) kVK_RightArrow;

            case 40:
            return (short) kVK_DownArrow;

            // Code 46 goes to kVK_ForwardDelete 0x75, a different target from code 8's kVK_Delete.
            case 46:
            return (short) kVK_ForwardDelete;

            // Digit codes 48 to 57 equal the ASCII characters '0' to '9', but their targets are
            // not in order: 48 gives 0x1D, 49 gives 0x12, 53 gives 0x17 and 54 gives 0x16.
            case 48:
            return (short) kVK_ANSI_0;

            case 49:
            return (short) kVK_ANSI_1;

            case 50:
            return (short) kVK_ANSI_2;

            case 51:
            return (short) kVK_ANSI_3;

            case 52:
            return (short) kVK_ANSI_4;

            case 53:
            return (short) kVK_ANSI_5;

            case 54:
            return (short) kVK_ANSI_6;

            case 55:
            return (short) kVK_ANSI_7;

            case 56:
            return (short) kVK_ANSI_8;

            case 57:
            return (short) kVK_ANSI_9;

            // Codes 63 and 300 share kVK_Function 0x3F. 300 lies outside 0 to 255, which the int
            // parameter allows.
            case 63:
            case 300:
            return (short) kVK_Function;

            // Letter codes 65 to 90 equal ASCII 'A' to 'Z', but the targets are not alphabetical:
            // 65 gives 0x00, 66 gives 0x0B and 67 gives 0x08.
            case 65:
            return (short) kVK_ANSI_A;

            case 66:
            return (short) kVK_ANSI_B;

            case 67:
            return (short) kVK_ANSI_C;

            case 68:
            return (short) kVK_ANSI_D;

            case 69:
            return (short) kVK_ANSI_E;

            case 70:
            return (short) kVK_ANSI_F;

            case 71:
            return (short) kVK_ANSI_G;

            case 72:
            return (short) kVK_ANSI_H;

            case 73:
            return (short) kVK_ANSI_I;

            case 74:
            return (short) kVK_ANSI_J;

            case 75:
            return (short) kVK_ANSI_K;

            case 76:
            return (short) kVK_ANSI_L;

            case 77:
            return (short) kVK_ANSI_M;

            case 78:
            return (short) kVK_ANSI_N;

            case 79:
            return (short) kVK_ANSI_O;

            case 80:
            return (short) kVK_ANSI_P;

            case 81:
            return (short) kVK_ANSI_Q;

            case 82:
            return (short) kVK_ANSI_R;

            case 83:
            return (short) kVK_ANSI_S;

            case 84:
            return (short) kVK_ANSI_T;

            case 85:
            return (short) kVK_ANSI_U;

            case 86:
            return (short) kVK_ANSI_V;

            case 87:
            return (short) kVK_ANSI_W;

            case 88:
            return (short) kVK_ANSI_X;

            case 89:
            return (short) kVK_ANSI_Y;

            case 90:
            return (short) kVK_ANSI_Z;

            // Code 91 maps to kVK_Command 0x37, while 92 was already handled as -1 above.
            case 91:
            return (short) kVK_Command;

            // Keypad digits 96 to 105 map to 0x52 through 0x5C and skip 0x5A, which is kVK_F20. So
            // 103 gives 0x59 and 104 gives 0x5B.
            case 96:
            return (short) kVK_ANSI_Keypad0;

            case 97:
            return (short) kVK_ANSI_Keypad1;

            case 98:
            return (short) kVK_ANSI_Keypad2;

            case 99:
            return (short) kVK_ANSI_Keypad3;

            case 100:
            return (short) kVK_ANSI_Keypad4;

            case 101:
            return (short) kVK_ANSI_Keypad5;

            case 102:
            return (short) kVK_ANSI_Keypad6;

            case 103:
            return (short) kVK_ANSI_Keypad7;

            case 104:
            return (short) kVK_ANSI_Keypad8;

            case 105:
            return (short) kVK_ANSI_Keypad9;

            // Codes 106 to 111 cover the keypad operators except 108, which has no case and so
            // reaches the default branch.
            case 106:
            return (short) kVK_ANSI_KeypadMultiply;

            case 107:
            return (short) kVK_ANSI_KeypadPlus;

            case 109:
            return (short) kVK_ANSI_KeypadMinus;

            case 110:
            return (short) kVK_ANSI_KeypadDecimal;

            case 111:
            return (short) kVK_ANSI_KeypadDivide;

            // Codes 112 to 123 map to F1 to F12, whose mac values are scattered: 112 gives 0x7A,
            // 113 gives 0x78 and 114 gives 0x63.
            case 112:
            return (short) kVK_F1;

            case 113:
            return (short) kVK_F2;

            case 114:
            return (short) kVK_F3;

            case 115:
            return (short) kVK_F4;

            case 116:
            return (short) kVK_F5;

            case 117:
            return (short) kVK_F6;

            case 118:
            return (short) kVK_F7;

            case 119:
            return (short) kVK_F8;

            case 120:
            return (short) kVK_F9;

            case 121:
            return (short) kVK_F10;

            case 122:
            return (short) kVK_F11;

            case 123:
            return (short) kVK_F12;

            // Codes 160 to 165 map to the shift, control and option targets and their right-hand
            // variants. 160 is also the lastKey value that turns 13 into keypad enter.
            case 160:
            return (short) kVK_Shift;

            case 161:
            return (short) kVK_RightShift;

            case 162:
            return (short) kVK_Control;

            case 163:
            return (short) kVK_RightControl;

            case 164:
            return (short) kVK_Option;

            case 165:
            return (short) kVK_RightOption;

            // Punctuation codes 186 to 192 and 219 to 222 map to ANSI punctuation targets; for
            // example, 186 gives kVK_ANSI_Semicolon 0x29 and 222 gives kVK_ANSI_Quote 0x27.
            case 186:
            return (short) kVK_ANSI_Semicolon;

            case 187:
            return (short) kVK_ANSI_Equal;

            case 188:
            return (short) kVK_ANSI_Comma;

            case 189:
            return (short) kVK_ANSI_Minus;

            case 190:
            return (short) kVK_ANSI_Period;

            case 191:
            return (short) kVK_ANSI_Slash;

            case 192:
            return (short) kVK_ANSI_Grave;

            case 219:
            return (short) kVK_ANSI_LeftBracket;

            case 220:
            return (short) kVK_ANSI_Backslash;

            case 221:
            return (short) kVK_ANSI_RightBracket;

            case 222:
            return (short) kVK_ANSI_Quote;

            // Any other code, such as 108 or 124, prints its value to System.out on every call and
            // returns -1, the same result as the six listed codes above.
            default:
                System.out.println("No key for " + key);
            return -1;
        }
    }

    /**
     * Target codes come in two groups whose values interleave. The ANSI group uses 0x00 to 0x5C
     * with gaps such as 0x0A and 0x24, and the second group fills some of those gaps, for example
     * kVK_Return at 0x24. A new constant must be checked against both groups to avoid a duplicate
     * value.
     */
    public static final int kVK_ANSI_A                    =  0x00;
    public static final int kVK_ANSI_S                    =  0x01;
    public static final int kVK_ANSI_D                    =  0x02;
    public static final int kVK_ANSI_F                    =  0x03;
    public static final int kVK_ANSI_H                    =  0x04;
    public static final int kVK_ANSI_G                    =  0x05;
    public static final int kVK_ANSI_Z                    =  0x06;
    public static final int kVK_ANSI_X                    =  0x07;
    public static final int kVK_ANSI_C                    =  0x08;
    public static final int kVK_ANSI_V                    =  0x09;
    public static final int kVK_ANSI_B                    =  0x0B;
    public static final int kVK_ANSI_Q                    =  0x0C;
    public static final int kVK_ANSI_W                    =  0x0D;
    public static final int kVK_ANSI_E                    =  0x0E;
    public static final int kVK_ANSI_R                    =  0x0F;
    public static final int kVK_ANSI_Y                    =  0x10;
    public static final int kVK_ANSI_T                    =  0x11;
    public static final int kVK_ANSI_1                    =  0x12;
    public static final int kVK_ANSI_2                    =  0x13;
    public static final int kVK_ANSI_3                    =  0x14;
    public static final int kVK_ANSI_4                    =  0x15;
    /**
     * The digit constants are not in numeric order: 6 is 0x16 and 5 is 0x17, while 9 is 0x19 and 7
     * is 0x1A.
     */
    public static final int kVK_ANSI_6                    =  0x16;
    public static final int kVK_ANSI_5                    =  0x17;
    public static final int kVK_ANSI_Equal                =  0x18;
    public static final int kVK_ANSI_9                    =  0x19;
    public static final int kVK_ANSI_7                    =  0x1A;
    public static final int kVK_ANSI_Minus                =  0x1B;
    public static final int kVK_ANSI_8                    =  0x1C;
    public static final int kVK_ANSI_0                    =  0x1D;
    public static final int kVK_ANSI_RightBracket         =  0x1E;
    public static final int kVK_ANSI_O                    =  0x1F;
    public static final int kVK_ANSI_U                    =  0x20;
    public static final int kVK_ANSI_LeftBracket          =  0x21;
    public static final int kVK_ANSI_I                    =  0x22;
    public static final int kVK_ANSI_P                    =  0x23;
    /**
     * 0x24, between P and L, is kVK_Return in the second group.
     */
    public static final int kVK_ANSI_L                    =  0x25;
    public static final int kVK_ANSI_J                    =  0x26;
    public static final int kVK_ANSI_Quote                =  0x27;
    public static final int kVK_ANSI_K                    =  0x28;
    public static final int kVK_ANSI_Semicolon            =  0x29;
    public static final int kVK_ANSI_Backslash            =  0x2A;
    public static final int kVK_ANSI_Comma                =  0x2B;
    public static final int kVK_ANSI_Slash                =  0x2C;
    public static final int kVK_ANSI_N                    =  0x2D;
    public static final int kVK_ANSI_M                    =  0x2E;
    public static final int kVK_ANSI_Period               =  0x2F;
    public static final int kVK_ANSI_Grave                =  0x32;
    /**
     * Keypad operators sit between 0x41 and 0x51. The values 0x48 to 0x4A inside this span belong
     * to the volume and mute constants below.
     */
    public static final int kVK_ANSI_KeypadDecimal        =  0x41;
    public static final int kVK_ANSI_KeypadMultiply       =  0x43;
    public static final int kVK_ANSI_KeypadPlus           =  0x45;
    public static final int kVK_ANSI_KeypadClear          =  0x47;
    public static final int kVK_ANSI_KeypadDivide         =  0x4B;
    public static final int kVK_ANSI_KeypadEnter          =  0x4C;
    public static final int kVK_ANSI_KeypadMinus          =  0x4E;
    public static final int kVK_ANSI_KeypadEquals         =  0x51;
    public static final int kVK_ANSI_Keypad0              =  0x52;
    public static final int kVK_ANSI_Keypad1              =  0x53;
    public static final int kVK_ANSI_Keypad2              =  0x54;
    public static final int kVK_ANSI_Keypad3              =  0x55;
    public static final int kVK_ANSI_Keypad4              =  0x56;
    public static final int kVK_ANSI_Keypad5              =  0x57;
    public static final int kVK_ANSI_Keypad6              =  0x58;
    public static final int kVK_ANSI_Keypad7              =  0x59;

    /**
     * 0x5A, skipped between Keypad7 and Keypad8, is kVK_F20 below.
     */
    public static final int kVK_ANSI_Keypad8              =  0x5B;
    public static final int kVK_ANSI_Keypad9              =  0x5C;

    /**
     * Editing and modifier keys take 0x24 and values from 0x30 to 0x3F. Option 0x3A is declared
     * after Control 0x3B, and the right-hand shift, option and control run 0x3C to 0x3E.
     */
    public static final int kVK_Return                    =  0x24;
    public static final int kVK_Tab                       =  0x30;
    public static final int kVK_Space                     =  0x31;
    public static final int kVK_Delete                    =  0x33;
    public static final int kVK_Escape                    =  0x35;
    public static final int kVK_RightCommand              =  0x36;
    public static final int kVK_Command                   =  0x37;
    public static final int kVK_Shift                     =  0x38;
    public static final int kVK_CapsLock                  =  0x39;
    public static final int kVK_Control                   =  0x3B;
    public static final int kVK_Option                    =  0x3A;
    public static final int kVK_RightShift                =  0x3C;
    public static final int kVK_RightControl              =  0x3E;
    public static final int kVK_RightOption               =  0x3D;
    public static final int kVK_Function               =  0x3F;
    public static final int kVK_VolumeUp                  =  0x48;
    public static final int kVK_VolumeDown                =  0x49;
    public static final int kVK_Mute                      =  0x4A;
    /**
     * Function key values are spread from 0x40 to 0x7A in no numeric order: F5 to F7 are 0x60 to
     * 0x62, but F3 is 0x63 and F1 is 0x7A.
     */
    public static final int kVK_F5                        =  0x60;
    public static final int kVK_F6                        =  0x61;
    public static final int kVK_F7                        =  0x62;
    public static final int kVK_F3                        =  0x63;
    public static final int kVK_F17                       =  0x40;
    public static final int kVK_F18                       =  0x4F;
    public static final int kVK_F19                       =  0x50;
    public static final int kVK_F20                       =  0x5A;
    public static final int kVK_F8                        =  0x64;
    public static final int kVK_F9                        =  0x65;
    public static final int kVK_F11                       =  0x67;
    public static final int kVK_F13                       =  0x69;
    public static final int kVK_F16                       =  0x6A;
    public static final int kVK_F14                       =  0x6B;
    public static final int kVK_F10                       =  0x6D;
    public static final int kVK_F12                       =  0x6F;
    public static final int kVK_F15                       =  0x71;
    public static final int kVK_Help                      =  0x72;
    /**
     * Navigation and arrow values fill 0x73 to 0x7E, interleaved with F4 0x76, F2 0x78 and F1
     * 0x7A; UpArrow 0x7E is the largest value in the class.
     */
    public static final int kVK_Home                      =  0x73;
    public static final int kVK_PageUp                    =  0x74;
    public static final int kVK_ForwardDelete             =  0x75;
    public static final int kVK_F4                        =  0x76;
    public static final int kVK_End                       =  0x77;
    public static final int kVK_F2                        =  0x78;
    public static final int kVK_PageDown                  =  0x79;
    public static final int kVK_F1                        =  0x7A;
    public static final int kVK_LeftArrow                 =  0x7B;
    public static final int kVK_RightArrow                =  0x7C;
    public static final int kVK_DownArrow                 =  0x7D;
    public static final int kVK_UpArrow                   =  0x7E;
}
