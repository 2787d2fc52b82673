// Stand-in for Brigadier's Suggestions: the texts offered for the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Brigadier's getList holds Suggestion objects, not strings.
 */
public record Suggestions(List<String> getList) {
}
