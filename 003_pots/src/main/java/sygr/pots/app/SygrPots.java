/*
 * Builds one Ident from the given ObjectMapper and keeps it in a public field for other code to
 * read.
 */
package sygr.pots.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import sygr.pots.app.util.Ident;

public class SygrPots {
    public Ident ident = null;
    
    public SygrPots (ObjectMapper omr) {
        ident = new Ident(omr);
    }
}
