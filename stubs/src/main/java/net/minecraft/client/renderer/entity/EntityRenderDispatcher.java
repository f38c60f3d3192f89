// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws entities with their registered renderers into a buffer that counts vertices per texture,
 * and reports each drawing. The camera sits at the world origin; the world's sky light is 15.
 */
public final class EntityRenderDispatcher {
    static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    private EntityRenderDispatcher() {
    }

    /** Used by EntityRenderersEvent.RegisterRenderers. */
    public static void registerRenderer(EntityType<?> type, EntityRendererProvider<?> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Used by EntityRenderersEvent.RegisterLayerDefinitions. */
    public static void registerLayer(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        LAYERS.put(layer, definition);
    }

    /**
     * Draws every non-player entity of the level once and prints, per texture drawn,
     * {@code [render] <typeId> <Renderer> <texture> <W>x<H> scale <s> vertices <v> light <l>},
     * or a {@code [missing] renderer|layer|texture ...} line.
     */
    public static void renderAll(Level level) {
        for (Entity entity : level.getAllEntities()) {
            if (!(entity instanceof Player)) {
                render(entity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> void render(T entity) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(entity.getType());
        if (provider == null) {
            System.out.println("[missing] renderer " + entity.typeId());
            return;
        }
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        EntityRenderer<T> renderer;
        try {
            renderer = provider.create(context);
        } catch (RuntimeException e) {
            if (context.missingLayer == null) {
                throw e;
            }
            System.out.println("[missing] layer " + context.missingLayer);
            return;
        }
        int blockLight = renderer.m_6086_(entity, entity.m_20183_());
        // Sky light is fixed at 15 here, while the game reads the level's sky light at the
        // entity's block; with block light 0 this packs to 15 << 20 = 15728640.
        int packedLight = blockLight << 4 | 15 << 20;
        CountingBuffers buffers = new CountingBuffers();
        PoseStack poseStack = new PoseStack();
        // The entity's absolute position is used because the camera sits at the origin; the game
        // translates by the entity's offset from the camera.
        poseStack.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // The partial tick is fixed at 1.0, while the game passes the current frame's fraction.
        renderer.m_7392_(entity, entity.m_146908_(), 1.0F, poseStack, buffers, packedLight);
        if (buffers.counts.isEmpty()) {
            buffers.counts.put(String.valueOf(renderer.m_5478_(entity)), new int[] {0, packedLight});
        }
        ClassLoader loader = renderer.getClass().getClassLoader();
        buffers.counts.forEach((texture, count) -> {
            int colon = texture.indexOf(':');
            String path = "assets/" + texture.substring(0, colon) + "/" + texture.substring(colon + 1);
            BufferedImage image = readImage(loader, path);
            if (image == null) {
                System.out.println("[missing] texture " + path);
                return;
            }
            System.out.println(String.format(Locale.ROOT, "[render] %s %s %s %dx%d scale %.2f vertices %d light %d",
                    entity.typeId(), renderer.getClass().getSimpleName(), texture, image.getWidth(), image.getHeight(),
                    renderer.appliedScale, count[0], (count[1] & 0xFFFF) >> 4));
        });
    }

    private static BufferedImage readImage(ClassLoader loader, String path) {
        URL url = loader == null ? ClassLoader.getSystemResource(path) : loader.getResource(path);
        if (url == null) {
            return null;
        }
        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            return null;
        }
    }

    /** Per texture (ns:path): the vertices ended and the packed light the last one carried. */
    private static final class CountingBuffers implements MultiBufferSource {
        final Map<String, int[]> counts = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            int[] count = counts.computeIfAbsent(String.valueOf(renderType.texture()), k -> new int[2]);
            // Unlike the game's buffers, this consumer keeps no vertex data: it only counts
            // m_5752_ calls and keeps the last packed light.
            return new VertexConsumer() {
                @Override
                public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
                    return this;
                }

                @Override
                public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
                    return this;
                }

                @Override
                public VertexConsumer m_7421_(float u, float v) {
                    return this;
                }

                @Override
                public VertexConsumer m_86008_(int overlay) {
                    return this;
                }

                @Override
                public VertexConsumer m_85969_(int light) {
                    count[1] = light;
                    return this;
                }

                @Override
                public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
                    return this;
                }

                @Override
                public void m_5752_() {
                    count[0]++;
                }
            };
        }
    }
}
