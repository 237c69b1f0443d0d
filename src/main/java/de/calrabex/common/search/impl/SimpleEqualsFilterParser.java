/*
 * Turns a query string of bracketed name=value pieces into a map from name to value. parse creates
 * the map and hands it to parseFraction, which recurses into each top-level bracket pair located
 * by getCorrespondingCloseBracketIndex. Text without any bracket is split at its first '=' by
 * parseSingleFraction, and createValue turns a value written as java.util.List[...] into a list of
 * strings. For example "(a=1)(b=java.util.List[x, y])" yields a -> "1" and b -> [x, y]. Malformed
 * input ends in ParseException.
 */
package de.calrabex.common.search.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * Durchsucht einen Query String nach Tags. Als Default-Tag ist jedes Tag erlaubt. Das
 * Ergebnis enthält pro Tag einen String oder eine Liste von Strings.
 */
public class SimpleEqualsFilterParser
{
    private final static Logger log = Logger.getLogger( SimpleEqualsFilterParser.class.getName() );

    private final static char OPEN_BRACKET  = '(';
    private final static char CLOSE_BRACKET = ')';
    private final static char EQUALS_CHAR   = '=';

    /**
     * Once the text holds any '(', only bracketed parts are read; e.g. "x=1(a=2)" yields just a ->
     * "2". Nested brackets such as "((a=1)(b=2))" are peeled one level per call.
     */
    public final static void parseFraction( final Map map, final String text )
        throws ParseException
    {
    	if( text.indexOf( OPEN_BRACKET ) == -1 ) {
    		parseSingleFraction( map, text );
        } 

        for( int iSearch = 0; iSearch < text.length(); iSearch++ )
        {
            if( text.charAt( iSearch ) == OPEN_BRACKET )
            {
                int openBracketIndex  = iSearch; 
                int closeBracketIndex = getCorrespondingCloseBracketIndex( openBracketIndex, text ); 

                String fraction = text.substring( openBracketIndex + 1, closeBracketIndex );
                // Jumping to the close bracket skips the nested content, so it is parsed only by
                // the recursive call and not again by this loop.
                iSearch = closeBracketIndex;
                
                parseFraction( map, fraction );
            }
        }
    }

    private static void parseSingleFraction( final Map map, final String text )
        throws ParseException
    {
        // Blank pieces, such as the inside of "()", are skipped instead of failing.
        if( text.trim().length() == 0 ) {
            return;
        }

        // Splits at the first '=', so the value may itself contain '='. Name and value are not
        // trimmed, and a repeated name replaces the earlier entry.
        int separatorIndex = text.indexOf( EQUALS_CHAR );

        if( separatorIndex >= 0 )
        {
            String name  = text.substring( 0,                  separatorIndex );
            String value = text.substring( separatorIndex + 1, text.length()  );

            map.put( name, createValue( value ) );
        } 
        else {
            throw new ParseException( "Parsing single fraction failed: '" + text + "'" );
        }
    }
    
    private static Object createValue( String value )
    {
    	if( value.startsWith( "java.util.List[" ) ) {
    		// Drops the final character, expected to be ']', and splits on commas; tokens are
    		// trimmed and StringTokenizer skips empty ones, so "java.util.List[x,,y]" gives [x,
    		// y].
    		String valuesPart = value.substring( value.indexOf( "[" ) + 1, value.length() - 1 );
    		StringTokenizer st = new StringTokenizer( valuesPart, "," );

    		List<String> values = new ArrayList<String>();
    		
    		while( st.hasMoreTokens() ) {
    			values.add( st.nextToken().trim() );
    		}
    		
    		return values;
    	} else {
    		return value;
    	}
    }
    
    // --------------------------------------------------------------------------------------

    public static final Map parse( final String text )
        throws ParseException
    {
        Map map = new HashMap();
        parseFraction( map, text );
        return map;
    }

    // --------------------------------------------------------------------------------------

    private static final int getCorrespondingCloseBracketIndex( final int openBracketIndex,
                                                                final String text )
        throws ParseException
    {
        int count = 0; // So viele Brackets wurden mit in der Schachtelung aufgemacht, und müssen nochmal zugemacht werden

        // iSearch counts offsets past the open bracket; e.g. in "(a(b)c)" the inner '(' at 2
        // raises count to 1, the ')' at 4 lowers it to 0, and the ')' at 6 is returned.
        for( int iSearch = 1; iSearch < text.length() - openBracketIndex; iSearch++ )
        {
            char current = text.charAt( openBracketIndex + iSearch );

            if( current == CLOSE_BRACKET ) 
            {
                if( count > 0 ) {
                    count--;
                }
                else {
                    return iSearch + openBracketIndex;
                }
            }
            else if( current == OPEN_BRACKET  )
            {
                count++;
            }
        }

        throw new ParseException( "Unclosed Bracket found!" );
    }
}
