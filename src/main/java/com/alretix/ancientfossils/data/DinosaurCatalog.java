/*
 * Holds the fixed set of dinosaur species and draws random fossil bones from them. Each species
 * constant lists every bone as required and carries a species weight and a brush-stroke count. The
 * private list fixes their order, which other code uses as an index. A random fossil is drawn in
 * two weighted steps, first a species and then one of its bones, and the pair is turned into its
 * registered item through ModItems.
 */
package com.alretix.ancientfossils.data;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public final class DinosaurCatalog {
    public static final DinosaurType VELOCIRAPTOR = new DinosaurType(
            AncientFossils.id("velociraptor"),
            "Velociraptor",
            7,
            5,
            List.of(DinosaurBone.values())
    );

    public static final DinosaurType TRICERATOPS = new DinosaurType(
            AncientFossils.id("triceratops"),
            "Triceratops",
            3,
            7,
            List.of(DinosaurBone.values())
    );

    public static final DinosaurType STEGOSAURUS = new DinosaurType(
            AncientFossils.id("stegosaurus"),
            "Stegosaurus",
            4,
            7,
            List.of(DinosaurBone.values())
    );

    public static final DinosaurType ANKYLOSAURUS = new DinosaurType(
            AncientFossils.id("ankylosaurus"),
            "Ankylosaurus",
            4,
            7,
            List.of(DinosaurBone.values())
    );

    public static final DinosaurType PARASAUROLOPHUS = new DinosaurType(
            AncientFossils.id("parasaurolophus"),
            "Parasaurolophus",
            4,
            7,
            List.of(DinosaurBone.values())
    );

    public static final DinosaurType CARNOTAURUS = new DinosaurType(
            AncientFossils.id("carnotaurus"),
            "Carnotaurus",
            2,
            8,
            List.of(DinosaurBone.values())
    );

    public static final DinosaurType PTERODACTYL = new DinosaurType(
            AncientFossils.id("pterodactyl"),
            "Pterodactyl",
            3,
            6,
            List.of(DinosaurBone.values())
    );

    public static final DinosaurType TYRANNOSAURUS_REX = new DinosaurType(
            AncientFossils.id("tyrannosaurus_rex"),
            "Tyrannosaurus Rex",
            1,
            9,
            List.of(DinosaurBone.values())
    );

    /**
     * List position is the dinosaur index used by the journal payload's masks, so both sides must
     * build this list in the same order.
     */
    private static final List<DinosaurType> DINOSAURS = List.of(
            VELOCIRAPTOR,
            TRICERATOPS,
            STEGOSAURUS,
            ANKYLOSAURUS,
            PARASAUROLOPHUS,
            CARNOTAURUS,
            PTERODACTYL,
            TYRANNOSAURUS_REX
    );

    private DinosaurCatalog() {
    }

    /**
     * Has no body; calling it still triggers class initialization, which builds the constants
     * above.
     */
    public static void initialize() {
    }

    public static List<DinosaurType> all() {
        return DINOSAURS;
    }

    /**
     * Linear scan comparing identifiers; returns an empty Optional when none matches.
     */
    public static Optional<DinosaurType> byId(Identifier id) {
        return DINOSAURS.stream().filter(type -> type.id().equals(id)).findFirst();
    }

    public static FossilBoneItem randomFossilBone(RandomSource random) {
        DinosaurType type = weightedRandomDinosaur(random);
        DinosaurBone bone = weightedRandomBone(type, random);
        return ModItems.getBoneItem(type, bone);
    }

    /**
     * Subtracts each weight from a roll in [0, total) until the roll drops below zero. The weights
     * sum to 28: a roll of 9 becomes 2 after Velociraptor's 7 and then -1 after Triceratops' 3, so
     * Triceratops is picked. Tyrannosaurus Rex wins only on a roll of 27, a 1-in-28 chance.
     */
    private static DinosaurType weightedRandomDinosaur(RandomSource random) {
        int total = DINOSAURS.stream().mapToInt(DinosaurType::fossilWeight).sum();
        int cursor = random.nextInt(total);

        for (DinosaurType type : DINOSAURS) {
            cursor -= type.fossilWeight();
            if (cursor < 0) {
                return type;
            }
        }

        return VELOCIRAPTOR;
    }

    /**
     * Uses the same cumulative subtraction over the species' required bones. With all eleven bones
     * the total is 40. A roll of 3 falls to 2 after Skull and to 0 after Jaw, then goes negative
     * at Spine.
     */
    private static DinosaurBone weightedRandomBone(DinosaurType type, RandomSource random) {
        int total = type.requiredBones().stream().mapToInt(DinosaurBone::fossilWeight).sum();
        int cursor = random.nextInt(total);

        for (DinosaurBone bone : type.requiredBones()) {
            cursor -= bone.fossilWeight();
            if (cursor < 0) {
                return bone;
            }
        }

        return DinosaurBone.LEFT_FRONT_LEG;
    }
}
