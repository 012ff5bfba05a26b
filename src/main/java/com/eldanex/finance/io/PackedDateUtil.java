package com.eldanex.finance.io;

/**
 * Static decoders for fields packed into a single long bitField.
 */
public class PackedDateUtil {
    public static final long TICKS_UNIT = 10000000000L ;
    public static final long MAX_TICKS = 9999999999999L ; 
    /**
     * Weighted sum of three bit fields plus MAX_TICKS - ticks, so a later ticks value gives a
     * smaller result.
     */
    public static long diffTicksBase( long ticks, long bitField ) {
        long f68 = getField60( bitField ) ;
        long f34 = getField35( bitField ) ;
        long f41 = getField44( bitField ) ;
        long rc  = 0L ; 
        if( f68 >= 1L ) {
            rc += f68 * 34650000000L ;
        }
        if( f34 > 0L ) {
            // Only the highest set bit counts. Example: f34 = 5 (binary 101) adds (2 + 16) *
            // 990000000 = 17820000000.
            for( int ii=4 - 1; ii>= 0; ii-- ) {
                if( testBit( f34, ii ) ) {
                    rc += (ii + 16) * 990000000L ;
                    
                    break ;
                }
            }
        }
        if( f41 >= 1L ) 
            rc += f41 * 990000000L ;
        rc += MAX_TICKS - ticks ;
        return rc ;
    }
    public static long diffTicksWithBonus( long ticks, long bitField, int price ) {
        long f68 = getField60( bitField ) ;
        long f34 = getField35( bitField ) ;
        long f41 = getField44( bitField ) ;
        long rc  = 0L ; 
        if( f68 >= 1L ) {
            rc += f68 * 34650000000L ;
        }
        if( f34 > 0L ) {
            for( int ii=4 - 1; ii>= 0; ii-- ) {
                if( testBit( f34, ii ) ) {
                    rc += (ii + 16) * 990000000L ;
                    
                    break ;
                }
            }
        }
        // The bonus applies only when price is at least 50 and all three fields are zero. Example:
        // ticks == MAX_TICKS then gives 900000000.
        if( 50 <= price ) {
            if( ( f41==0L ) && f68 == 0 && f34 == 0 )
                rc += 900000000L ;
        }
        if( f41 >= 1L )
            rc += f41 * 990000000L ;
        rc += MAX_TICKS - ticks ;
        return rc ;
    }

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
        // Bits 38..40, so the range is 0..7.
        long rc = (bitField>>38) & ((1<<3)-1) ;
        return (rc<=7 ? rc : 7) ;
    }
    public static long  getFlag34( long bitField ) {
        return ((bitField>>34)&1) ; 
    }
    public static long getField44( long bitField ) {
        return ((bitField>>44)&0xf) ;
    }
    public static long getField52( long bitField ) {
        return ((bitField>>52)&0xf) ;
    }
    protected static boolean testBit( long bb, int offset ) {
        // The mask is built by an int shift, which suits the offsets 0..12 used here.
        return ( (bb & (1<<offset)) != 0 ) ;
    }
    public static int getBits13( long bitField ) {
        int bb =  (int)(bitField>>13) & ((1<<5)-1) ;
        return  bb ;
    }
    public static long getField60( long bitField ) {
        // The shift is arithmetic, but the 4-bit mask keeps the result in 0..15 even for a
        // negative bitField.
        return ((bitField>>60)&0xf) ;
    }
    public static long getField35( long bitField ) {
        return ((bitField>>35)&7) ;
    }
    public static long getField56( long bitField ) {
        return ((bitField>>56)&0xf) ;
    }
    public static final String OPERATION_LABEL = "Operation" ;
}
