/*
 * Integer ids that name bindable properties and binding variables in data binding calls. They run
 * from 0 to 43 with no gaps, so each id is unique. None of the bindings shown here accept any of
 * them in setVariable.
 */
package com.torrenix.ecopyright;

/**
 * Ids of the bindable properties and binding variables.
 */
public class BR {
    /**
     * Id 0 is the data binding library's id for all properties at once, so no named property may
     * use it.
     */
    public static final int _all = 0;
    public static final int ad = 1;
    public static final int adName = 2;
    public static final int adUrl = 3;
    public static final int age = 4;
    public static final int authorFace = 5;
    public static final int authorId = 6;
    public static final int authorName = 7;
    public static final int authors = 8;
    public static final int category = 9;
    public static final int categoryId = 10;
    public static final int categoryName = 11;
    public static final int catname = 12;
    public static final int cid = 13;
    public static final int city = 14;
    public static final int company = 15;
    public static final int company_name = 16;
    public static final int contact = 17;
    public static final int desc = 18;
    public static final int doneTime = 19;
    public static final int email = 20;
    public static final int industry = 21;
    public static final int isopen = 22;
    public static final int ispub = 23;
    public static final int license = 24;
    public static final int mobile = 25;
    public static final int more = 26;
    public static final int name = 27;
    public static final int password = 28;
    public static final int picture = 29;
    public static final int province = 30;
    public static final int pubTime = 31;
    public static final int publishDate = 32;
    public static final int savelimit = 33;
    public static final int thumb = 34;
    public static final int title = 35;
    public static final int text = 36;
    public static final int verify = 37;
    public static final int worksContent = 38;
    public static final int worksId = 39;
    public static final int worksTitle = 40;
    public static final int worksType = 41;
    public static final int worksUrl = 42;
    /**
     * pubData sits after worksUrl, out of alphabetical order, and text follows title; the order
     * carries no meaning, only distinct values do. 43 is the highest id in use.
     */
    public static final int pubData = 43;
}
