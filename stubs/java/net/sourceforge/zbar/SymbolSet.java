/*
 * Stand-in for net.sourceforge.zbar (the ZBar barcode reader for Android), which Maven Central does
 * not serve; only the members the add-printer screens call. Decoding is done by ZXing.
 */
package net.sourceforge.zbar;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The symbols the last scan found.
 */
public class SymbolSet implements Iterable<Symbol> {
    private final List<Symbol> symbols;

    SymbolSet(List<Symbol> symbols) {
        this.symbols = symbols;
    }

    @Override
    public Iterator<Symbol> iterator() {
        return Collections.unmodifiableList(symbols).iterator();
    }
}
