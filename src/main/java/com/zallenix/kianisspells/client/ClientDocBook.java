/*
 * Builds a WideBookScreen from DocumentationLoader.loadAll() and passes it to
 * Minecraft.m_91087_().m_91152_, loading the documents again on every call.
 */
package com.zallenix.kianisspells.client;

import com.zallenix.kianisspells.docs.DocumentationLoader;

import net.minecraft.client.Minecraft;

public class ClientDocBook {
    public static void open() {
        Minecraft.m_91087_().m_91152_(new WideBookScreen(DocumentationLoader.loadAll()));
    }
}
