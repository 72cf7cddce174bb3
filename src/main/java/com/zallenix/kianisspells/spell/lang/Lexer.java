/*
 * Lexes one line at a time. Each line is tokenized on its own, then its leading whitespace is
 * compared with a stack of open indent widths to decide on INDENT or DEDENT tokens before the
 * line's tokens, with a NEWLINE after them. At end of input, the blocks still open are closed and
 * EOF is appended. An unknown character, an unclosed string or a dedent to a width that no block
 * opened throws a RuntimeException naming the 1-based line.
 */
package com.zallenix.kianisspells.spell.lang;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Turns spell source into tokens. Blocks are marked by indentation: a deeper line opens a block
 * (INDENT), a shallower one closes blocks (DEDENT). A tab counts as four spaces, as the editor's Tab
 * key inserts four. Blank lines and {@code //} comments give no tokens.
 */
public class Lexer {
    private final String source;

    public Lexer(String source) {
        this.source = source == null ? "" : source;
    }

    public List<Token> lex() {
        List<Token> out = new ArrayList<>();
        Deque<Integer> indents = new ArrayDeque<>();
        // The bottom 0 is never popped: the DEDENT loop stops once the top is not above the line's
        // indent, and the final loop stops at 0.
        indents.push(0);
        // \R matches \n, \r\n or \r. The -1 limit keeps trailing empty strings, so a final blank
        // line still counts toward the line number given to EOF.
        String[] lines = source.split("\\R", -1);
        for (int i = 0; i < lines.length; i++) {
            int lineNo = i + 1;
            List<Token> lineTokens = lexLine(lines[i], lineNo);
            // Blank and comment-only lines are skipped before indentation is measured, so their
            // whitespace never opens or closes a block.
            if (lineTokens.isEmpty()) continue;
            int indent = indentOf(lines[i]);
            // A line emits only one INDENT however much deeper it is; going from 0 to 8 pushes 8
            // and emits a single INDENT.
            if (indent > indents.peek()) {
                indents.push(indent);
                out.add(new Token(TokenType.INDENT, "", lineNo));
            }
            // With stack [8, 4, 0], a line at 4 pops 8 and emits one DEDENT. A line at 2 pops 8
            // and 4 and then fails the check below, because 2 is not 0.
            while (indent < indents.peek()) {
                indents.pop();
                out.add(new Token(TokenType.DEDENT, "", lineNo));
            }
            if (indent != indents.peek())
                throw new RuntimeException("Indentation does not match any open block on line " + lineNo);
            out.addAll(lineTokens);
            out.add(new Token(TokenType.NEWLINE, "", lineNo));
        }
        // The closing DEDENTs and EOF carry the last line number, which is at least 1.
        int last = Math.max(1, lines.length);
        while (indents.peek() > 0) {
            indents.pop();
            out.add(new Token(TokenType.DEDENT, "", last));
        }
        out.add(new Token(TokenType.EOF, "", last));
        return out;
    }

    /**
     * Counts leading spaces and adds four per tab; a tab followed by two spaces gives 6.
     */
    private static int indentOf(String line) {
        int n = 0;
        for (char c : line.toCharArray()) {
            if (c == ' ') n++;
            else if (c == '\t') n += 4;
            else break;
        }
        return n;
    }

    private static List<Token> lexLine(String line, int lineNo) {
        List<Token> out = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (c == ' ' || c == '\t') { i++; continue; }
            // // starts a comment only outside strings, because a string is consumed whole by the
            // branch below.
            if (c == '/' && i + 1 < line.length() && line.charAt(i + 1) == '/') break;
            if (Character.isDigit(c)) {
                int start = i;
                while (i < line.length() && Character.isDigit(line.charAt(i))) i++;
                // A fraction needs a digit after the dot, so "3.5" is one NUMBER while "3." lexes
                // as NUMBER 3 then DOT. No number carries a sign; a minus becomes its own MINUS
                // token.
                if (i + 1 < line.length() && line.charAt(i) == '.' && Character.isDigit(line.charAt(i + 1))) {
                    i++;
                    while (i < line.length() && Character.isDigit(line.charAt(i))) i++;
                }
                out.add(new Token(TokenType.NUMBER, line.substring(start, i), lineNo));
                continue;
            }
            if (Character.isLetter(c) || c == '_') {
                int start = i;
                while (i < line.length() && (Character.isLetterOrDigit(line.charAt(i)) || line.charAt(i) == '_')) i++;
                out.add(new Token(TokenType.IDENT, line.substring(start, i), lineNo));
                continue;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (true) {
                    // Strings cannot span lines; reaching the end of the line before the closing
                    // quote throws.
                    if (i >= line.length()) throw new RuntimeException("Unclosed string on line " + lineNo);
                    char s = line.charAt(i++);
                    if (s == '"') break;
                    // Only \n, \" and \\ are decoded; any other escape keeps both characters, so
                    // \t stays a backslash and a t. A backslash at the very end of a line is kept
                    // as is, and the next pass then throws for an unclosed string.
                    if (s == '\\' && i < line.length()) {
                        char e = line.charAt(i++);
                        if (e == 'n') sb.append('\n');
                        else if (e == '"' || e == '\\') sb.append(e);
                        else sb.append(s).append(e);
                    } else {
                        sb.append(s);
                    }
                }
                out.add(new Token(TokenType.STRING, sb.toString(), lineNo));
                continue;
            }
            // Two-character operators are tried first so that ">=" is not split into GT and
            // ASSIGN.
            String two = i + 1 < line.length() ? line.substring(i, i + 2) : "";
            TokenType pair = switch (two) {
                case "==" -> TokenType.EQ;
                case "!=" -> TokenType.NEQ;
                case ">=" -> TokenType.GTE;
                case "<=" -> TokenType.LTE;
                default -> null;
            };
            if (pair != null) {
                out.add(new Token(pair, two, lineNo));
                i += 2;
                continue;
            }
            TokenType one = switch (c) {
                case '+' -> TokenType.PLUS;
                case '-' -> TokenType.MINUS;
                case '*' -> TokenType.STAR;
                case '/' -> TokenType.SLASH;
                case '^' -> TokenType.CARET;
                case '(' -> TokenType.LPAREN;
                case ')' -> TokenType.RPAREN;
                case '[' -> TokenType.LBRACKET;
                case ']' -> TokenType.RBRACKET;
                case ',' -> TokenType.COMMA;
                case '.' -> TokenType.DOT;
                case '=' -> TokenType.ASSIGN;
                case '>' -> TokenType.GT;
                case '<' -> TokenType.LT;
                default -> throw new RuntimeException("Unexpected character '" + c + "' on line " + lineNo);
            };
            out.add(new Token(one, String.valueOf(c), lineNo));
            i++;
        }
        return out;
    }
}
