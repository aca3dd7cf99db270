/*
 * Checks the generated GC_ codecs against exact JSON text in both directions: rpo files for files
 * and folders, a lone condition through a data tree, and a config tree with one entry of each
 * kind. One strict and one lenient JSON transport are built once and shared by all tests; the
 * lenient one takes unquoted names, single quotes, a trailing comment, an unknown member and the
 * plural keys.
 */
package io.gitlab.dorvario.respackopts;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.json.JsonTransport;
import io.gitlab.dorvario.muscript.ast.StringExpr;
import io.gitlab.dorvario.respackopts.model.Condition;
import io.gitlab.dorvario.respackopts.model.DirRpo;
import io.gitlab.dorvario.respackopts.model.FileRpo;
import io.gitlab.dorvario.respackopts.model.GC_Condition;
import io.gitlab.dorvario.respackopts.model.GC_DirRpo;
import io.gitlab.dorvario.respackopts.model.GC_FileRpo;
import io.gitlab.dorvario.respackopts.model.tree.ConfigBooleanEntry;
import io.gitlab.dorvario.respackopts.model.tree.ConfigBranch;
import io.gitlab.dorvario.respackopts.model.tree.ConfigEnumEntry;
import io.gitlab.dorvario.respackopts.model.tree.ConfigNumericEntry;
import io.gitlab.dorvario.respackopts.model.tree.ConfigStringEntry;
import io.gitlab.dorvario.respackopts.model.tree.GC_ConfigBranch;
import io.gitlab.dorvario.respackopts.model.tree.GC_ConfigEntry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class SerializationTest {
    private static final JsonTransport strict = new JsonTransport(false);
    private static final JsonTransport lenient = new JsonTransport(true);

    @Test
    void fileRpoReadsWritesAndHydrates() throws Exception {
        // Two-space indentation and line breaks must match the writer's output exactly, since the
        // serialized string is compared with this text.
        String json = """
                {
                  "condition": "config.shaders",
                  "fallback": [
                    "a.png",
                    "b.png"
                  ],
                  "expansion": {
                    "level": "config.level",
                    "tint": "config.tint"
                  }
                }""";
        FileRpo rpo = GC_FileRpo.deserialize(json, strict);
        assertEquals(new Condition("config.shaders", null), rpo.condition);
        // fallbacks is a set, as the lenient test shows, and List.copyOf fixes its iteration
        // order, so the set must keep a, b in file order.
        assertEquals(List.of("a.png", "b.png"), List.copyOf(rpo.fallbacks));
        assertEquals(Map.of("level", new StringExpr("config.level"), "tint", new StringExpr("config.tint")), rpo.expansions);
        assertEquals(json, GC_FileRpo.serializeToString(rpo, strict));

        // hydrate sets path and the condition's source file from the one argument; before it the
        // source file is null.
        rpo.hydrate("assets/x/y.png.rpo");
        assertEquals("assets/x/y.png.rpo", rpo.path);
        assertEquals("assets/x/y.png.rpo", rpo.condition.sourceFile());
    }

    @Test
    void fileRpoLenientAndStrictNames() throws Exception {
        // A single string for fallbacks becomes a one-element set, and the trailing comment is
        // skipped, in lenient mode.
        FileRpo rpo = GC_FileRpo.deserialize("{conditions: 'a', fallbacks: 'b.png', expansions: {}, other: 1} // note", lenient);
        assertEquals("a", rpo.condition.source());
        assertEquals(Set.of("b.png"), rpo.fallbacks);
        assertEquals(Map.of(), rpo.expansions);

        // Strict mode rejects an unknown member, the same field under both names, and a bare
        // string where the fallback array goes.
        assertThrows(MalformedDataException.class, () -> GC_FileRpo.deserialize("{\"other\": 1}", strict));
        assertThrows(MalformedDataException.class, () -> GC_FileRpo.deserialize("{\"condition\": \"a\", \"conditions\": \"b\"}", strict));
        assertThrows(MalformedDataException.class, () -> GC_FileRpo.deserialize("{\"fallback\": \"b.png\"}", strict));
    }

    @Test
    void dirRpoThroughTextAndFile(@TempDir Path dir) throws Exception {
        String json = """
                {
                  "condition": "config.old_gui",
                  "fallback": "textures/gui"
                }""";
        DirRpo rpo = GC_DirRpo.deserialize(json, strict);
        assertEquals("config.old_gui", rpo.condition.source());
        assertEquals("textures/gui", rpo.fallback);
        assertEquals(json, GC_DirRpo.serializeToString(rpo, strict));

        // The file round trip writes into a JUnit temporary folder that is removed after the test.
        Path file = dir.resolve("folder.rpo");
        GC_DirRpo.serialize(rpo, file, strict);
        DirRpo read = GC_DirRpo.deserialize(file, strict);
        // Record equality compares both components, and both reads leave the source file null.
        assertEquals(rpo.condition, read.condition);
        assertEquals(rpo.fallback, read.fallback);
    }

    @Test
    void conditionThroughDataTree() throws Exception {
        Condition condition = new Condition("config.a && !config.b", null);
        // Goes through a data tree rather than text; record equality shows the source survives and
        // the source file stays null.
        assertEquals(condition, GC_Condition.deserialize(GC_Condition.toDataTree(condition)));
    }

    @Test
    void configTreeOfEveryKind() throws Exception {
        String json = """
                {
                  "enabled": true,
                  "strength": 0.5,
                  "name": "fancy",
                  "mode": [
                    "fast",
                    "fancy"
                  ],
                  "sub": {
                    "deep": false
                  }
                }""";
        // The top level is read as a generic entry and cast, since an object always yields a
        // ConfigBranch.
        ConfigBranch tree = (ConfigBranch) GC_ConfigEntry.deserialize(json, strict);
        // Keys come back in file order.
        assertEquals(List.of("enabled", "strength", "name", "mode", "sub"), List.copyOf(tree.value.keySet()));
        assertEquals(true, ((ConfigBooleanEntry) tree.value.get("enabled")).value);
        // 0.5 is exact in binary, so comparing the boxed doubles needs no tolerance.
        assertEquals(0.5, ((ConfigNumericEntry) tree.value.get("strength")).value);
        assertEquals("fancy", ((ConfigStringEntry) tree.value.get("name")).value);
        ConfigEnumEntry mode = (ConfigEnumEntry) tree.value.get("mode");
        assertEquals(List.of("fast", "fancy"), mode.values);
        assertEquals("fast", mode.value);
        assertEquals(false, ((ConfigBranch) tree.value.get("sub")).value.get("deep").value);
        // Written through GC_ConfigBranch but read through GC_ConfigEntry; both must give the same
        // text.
        assertEquals(json, GC_ConfigBranch.serializeToString(tree, strict));

        // null is no entry kind, so the dispatcher's last case throws.
        assertThrows(MalformedDataException.class, () -> GC_ConfigBranch.deserialize("{\"a\": null}", strict));
    }
}
