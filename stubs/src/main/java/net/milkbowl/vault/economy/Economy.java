// Stand-in for Vault's economy: balances in memory, keyed by player name ignoring case.
package net.milkbowl.vault.economy;

import java.util.*;

public class Economy {

	private final Map<String, Double> balances = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public double getBalance(String player) { return balances.getOrDefault(player, 0.0); }

	public void withdrawPlayer(String player, double amount) { depositPlayer(player, -amount); }

	public void depositPlayer(String player, double amount) { balances.put(player, getBalance(player) + amount); }
}
