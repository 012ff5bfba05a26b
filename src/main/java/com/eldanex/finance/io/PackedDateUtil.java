/*
 * Static helpers that pull fixed bit ranges out of a packed 64-bit value and turn some of them
 * into a weighted sum. getEquipId, getField35 and getField44 feed diffTicksBase and
 * diffTicksWithBonus. Those add weights for the three fields to MAX_TICKS minus ticks, so a
 * smaller ticks value or larger fields give a larger result. The remaining getters and isX tests
 * each read one bit or nibble, directly or through testBit.
 */
package com.eldanex.finance.io;

public class PackedDateUtil {
    public static final long TICKS_UNIT = 10000000000L ;
    public static final long MAX_TICKS = 9999999999999L ; 
    /**
     * Example: equipId 1, field35 0, field44 2 and ticks equal to MAX_TICKS - 5 give 34650000000 +
     * 1980000000 + 5 = 36630000005.
     */
    public static long diffTicksBase( long ticks, long bitField ) {
        long equipId = getEquipId( bitField ) ;
        long field35 = getField35( bitField ) ;
        long field44 = getField44( bitField ) ;
        long sum  = 0L ; 
        if( equipId >= 1L ) {
            sum += equipId * 34650000000L ;
        }
        if( field35 > 0L ) {
            // Only the highest set bit counts. Example: field35 = 5 (binary 101) adds (2 + 16) *
            // 990000000 = 17820000000.
            for( int ii=4 - 1; ii>= 0; ii-- ) {
                if( testBit( field35, ii ) ) {
                    sum += (ii + 16) * 990000000L ;
                    
                    break ;
                }
            }
        }
        if( field44 >= 1L ) 
            sum += field44 * 990000000L ;
        sum += MAX_TICKS - ticks ;
        return sum ;
    }
    public static long diffTicksWithBonus( long ticks, long bitField, int price ) {
        long equipId = getEquipId( bitField ) ;
        long field35 = getField35( bitField ) ;
        long field44 = getField44( bitField ) ;
        long sum  = 0L ; 
        if( equipId >= 1L ) {
            sum += equipId * 34650000000L ;
        }
        if( field35 > 0L ) {
            for( int ii=4 - 1; ii>= 0; ii-- ) {
                if( testBit( field35, ii ) ) {
                    sum += (ii + 16) * 990000000L ;
                    
                    break ;
                }
            }
        }
        // Adds the 900000000 bonus only when price is at least 50 and all three weighted fields
        // are zero; otherwise the result equals diffTicksBase.
        if( 50 <= price ) {
            if( ( field44==0L ) && equipId == 0 && field35 == 0 )
                sum += 900000000L ;
        }
        if( field44 >= 1L )
            sum += field44 * 990000000L ;
        sum += MAX_TICKS - ticks ;
        return sum ;
    }

    /**
     * Tests bit 1 of the nibble at positions 52..55, that is, bit 53 of bitField.
     */
    public static boolean isFlagOne( long bitField ) {
        return testBit( getField52( bitField ), 1 ) ;
    }
    public static boolean isFlagZero( long bitField ) {
        return testBit( getField52( bitField ), 0 ) ;
    }
    public static boolean isBit8( long bitField ) {
        return testBit( bitField, 8 ) ;
    }
    public static boolean isBit11( long bitField ) {
        return testBit( bitField, 11 ) ;
    }
    public static boolean isBit10( long bitField ) {
        return testBit( bitField, 10 ) ;
    }
    public static boolean isFlagTwo( long bitField ) {
        return testBit( getField52( bitField ), 2 ) ;
    }
    public static boolean isBit12( long bitField ) {
        return testBit( bitField, 12 ) ;
    }
    public static long getLevel( long bitField ) {
        // Three bits at positions 38..40, giving 0..7.
        long level = (bitField>>38) & ((1<<3)-1) ;
        return (level<=7 ? level : 7) ;
    }
    public static long  getFlag34( long bitField ) {
        return ((bitField>>34)&1) ; 
    }
    /**
     * Nibble at positions 44..47, giving 0..15.
     */
    public static long getField44( long bitField ) {
        return ((bitField>>44)&0xf) ;
    }
    public static long getField52( long bitField ) {
        return ((bitField>>52)&0xf) ;
    }
    /**
     * The mask is built with an int shift, so offset must stay below 31 to select the intended
     * bit; every caller here passes 12 or less.
     */
    protected static boolean testBit( long bits, int offset ) {
        return ( (bits & (1<<offset)) != 0 ) ;
    }
    public static int getBits13( long bitField ) {
        // Five bits at positions 13..17, giving 0..31.
        return  (int)(bitField>>13) & ((1<<5)-1) ;
    }
    public static long getEquipId( long bitField ) {
        // Top nibble, bits 60..63; the mask removes the sign extension of the arithmetic shift.
        return ((bitField>>60)&0xf) ;
    }
    public static long getField35( long bitField ) {
        // Three bits at positions 35..37, giving 0..7.
        return ((bitField>>35)&7) ;
    }
    public static long getField56( long bitField ) {
        return ((bitField>>56)&0xf) ;
    }
    public static final String OPERATION_LABEL = "Operation" ;
}
