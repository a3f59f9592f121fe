/*
 * Holds one list item: quote text, author, numeric id, a clicked flag and a category name, each
 * with a package-private getter and setter. Three constructors set none of the fields, quote and
 * author, or id, quote and author, and anything not set keeps its default of null, 0 or false. The
 * screens here build items with the empty constructor and then set only the quote or only the
 * category.
 */
package com.zenvozo.bestquotes;

class MyQuotes {
    private String _quote;
    private String _author;
    /**
     * Stays 0 unless set by the three-argument constructor or set_id.
     */
    private int _id;

    /**
     * Set only through setClicked. Nothing reads it yet.
     */
    private boolean clicked;
    private String _category;

    MyQuotes(){

    }

    MyQuotes(String quote, String author){
        _quote = quote;
        _author = author;
    }

    MyQuotes(int id, String quote, String author){
        _id = id;
        _quote = quote;
        _author = author;
    }

    String get_quote() {
        return _quote;
    }

    void set_quote(String _quote) {
        this._quote = _quote;
    }


    String get_author() {
        return _author;
    }

    void set_author(String _author) {
        this._author = _author;
    }


    int get_id() {
        return _id;
    }

    void set_id(int _id) {
        this._id = _id;
    }

    boolean isClicked() {
        return clicked;
    }

    void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    String get_category() {
        return _category;
    }

    void set_category(String _category) {
        this._category = _category;
    }
}
