/*
 * A FilenameFilter that accepts a name only when every rule in its list accepts it. Each rule is
 * handed its own actor() value, which is a set of suffixes, substrings or nested rules.
 * getZipFiles builds a filter with one suffix rule for the type's ZIP postfix and lists the
 * matching files in the shared zip folder. The Or and And rules combine nested rules, and the Not
 * and Excludes variants invert the suffix and substring checks.
 */
package com.melsatra.mynetvue4.common.log;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LogFileFilter implements FilenameFilter {
    /**
     * A null or empty list accepts every name, and null entries are skipped.
     */
    private final List<AcceptRule> acceptRules ;

    private LogFileFilter(AcceptRule... rules){
        this(Arrays.asList(rules));
    }

    private LogFileFilter(List<AcceptRule> acceptRules){
        this.acceptRules = acceptRules;
    }

    @Override
    public boolean accept(File file, String s) {
        if(acceptRules == null || acceptRules.isEmpty()) return true;

        int len = acceptRules.size();
        for(int i = 0 ; i < len; i++){
            AcceptRule rule = acceptRules.get(i);
            if(rule == null) continue;

            // A rule's configuration reaches accept through the generic parameter, taken from
            // actor(), not through fields the caller reads.
            if(!rule.accept(file, s, rule.actor())){
                return false;
            }
        }
        return true;
    }

    public static File[] getZipFiles(Context context, LogFileType logFileType){
        if(context == null || logFileType == null){
           return null;
        }
        // Files are taken from the shared zip folder, not from the type's cache folder, and kept
        // only if their names end with a postfix such as "crash.zip".
        return collectFiles(LogFileType.getZipDir(context), logFileType.getZipPostfix());
    }

    private static File[] collectFiles(String dir, String postFix){
        File parent = new File(dir);
        // Returns null, not an empty array, when the folder is missing. listFiles can also return
        // null on an I/O error.
        if(!parent.exists() || !parent.isDirectory()) return null;

        EndsWithRule endsWithRule = new EndsWithRule(postFix);
        return parent.listFiles(new LogFileFilter(endsWithRule));
    }

    /**
     * T is the rule's configuration. actor() returns it, and the caller passes it back into
     * accept.
     */
    private interface AcceptRule<T> {
        boolean accept(File dir, String name, T actor);
        T actor();
    }

    private static class OrRules implements AcceptRule<AcceptRule[]>{
        private List<AcceptRule> rules;

        public OrRules(AcceptRule... rules){
            this.rules = new ArrayList<>(Arrays.asList(rules));
        }
        public void or(AcceptRule rule){
            if(rule != null){
                rules.add(rule);
            }
        }
        @Override
        public AcceptRule[] actor(){
            int size = rules.size();
            return rules.toArray(new AcceptRule[size]);
        }

        @Override
        public boolean accept(File dir, String name, AcceptRule[] rules){
            // A null array accepts. An empty array rejects, because no rule matched. Null entries
            // are skipped.
            if(rules == null ) return true;

            for(AcceptRule r : rules){
                if(r == null) continue;
                if(r.accept(dir, name, r.actor())) return true;
            }
            return false;
        }
    }

    private static class AndRules implements AcceptRule<AcceptRule[]>{
        private List<AcceptRule> rules;

        AndRules(AcceptRule... rules){
            this.rules = new ArrayList<>(Arrays.asList(rules));
        }
        public void and(AcceptRule rule){
            if(rule != null) rules.add(rule);
        }
        @Override
        public AcceptRule[] actor(){
            int size = rules.size();
            return rules.toArray(new AcceptRule[size]);
        }

        @Override
        public boolean accept(File dir, String name, AcceptRule[] rules){
            if(rules == null ) return true;

            for(AcceptRule r : rules){
                // Unlike OrRules, a null entry rejects the name, and an empty array accepts it.
                if(r == null) return false;
                if(!r.accept(dir, name, r.actor())) return false;
            }
            return true;
        }
    }

    private static class NotEndsWithRule extends EndsWithRule {
        NotEndsWithRule(String... actor) {
            super(false, actor);
        }
    }

    private static class EndsWithRule implements AcceptRule<String[]> {
        private final String[] actor;
        private final boolean acceptEndWith;

        EndsWithRule(String... actor){
            this(true, actor);
        }

        EndsWithRule(boolean accept, String... actor){
            this.actor = actor;
            this.acceptEndWith = accept;
        }

        @Override
        public String[] actor() {
            return actor;
        }

        @Override
        public boolean accept(File dir, String name, String[] specials){
            if(specials == null || specials.length == 0) return true;

            for(String s : specials){
                // An empty suffix rejects every name instead of being ignored.
                if(TextUtils.isEmpty(s)){
                    return false;
                }
                // With acceptEndWith true, a name must end with every suffix. With false, it must
                // end with none of them. Example: suffix "log" with false rejects "a.log", because
                // !endsWith is false, which equals acceptEndWith.
                if(acceptEndWith == !name.endsWith(s)){
                    return false;
                }
            }
            return true;
        }
    }

    private static class ExcludesRule extends ContainsRule {
        ExcludesRule(String... actor) {
            super(false, actor);
        }
    }

    private static class ContainsRule implements AcceptRule<String[]> {
        private final String[] actor;
        private final boolean acceptContains;

        ContainsRule(String... actor){
            this(true, actor);
        }

        private ContainsRule(boolean accept, String... actor){
            this.actor = actor;
            this.acceptContains = accept;
        }

        @Override
        public boolean accept(File dir, String name, String[] specials){
            if(specials == null || specials.length == 0) return true;

            for(String s : specials){
                if(TextUtils.isEmpty(s)){
                    return false;
                }
                // This is the same check as EndsWithRule but with contains. True requires every
                // substring, and false forbids all of them.
                if(acceptContains == !name.contains(s)){
                    return false;
                }
            }
            return true;
        }

        @Override
        public String[] actor() {
            return actor;
        }
    }
}
