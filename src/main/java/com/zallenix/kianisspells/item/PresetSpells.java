/*
 * Bundles ready-made spell programs as string constants in the mod's spell language, and make
 * turns any of them into a paper item. Each script is plain text; make stores it with a display
 * name on a fresh paper stack for the chosen magic type, so nothing is parsed here. The scripts
 * share conventions. A query that returns the vector 0, 0, 0 counts as finding nothing, and the
 * spell ends with print and exit. Angles in degrees become radians by multiplying with 0.0174533.
 * Timed loops pace themselves with sleep.
 */
package com.zallenix.kianisspells.item;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.spell.MagicType;

import net.minecraft.world.item.ItemStack;

public class PresetSpells {

    /**
     * Flight starts with a 0.3 upward push, then makes up to 600 passes that each set velocity
     * from the keyboard axes and sleep 0.05. Horizontal input is rotated by yaw, normalized when
     * longer than 0.01 so diagonals are not faster, and scaled by speed and fric_boost. vy is k.y
     * * speed + 0.08, so it is 0.08 with no vertical input. At yaw 0, k = 1, 0, 0 gives
     * set_velocity(0, 0.08, about 0.659). A rising edge of k.y above 0.5 exits when the previous
     * hold lasted at most 4 passes and ended at most 6 passes ago: press 10, release 12, press 16
     * stops it.
     */
    public static final String FLIGHT =
            "num speed = 0.6\n" +
                    "num tick = 0.05\n" +
                    "num duration = 600\n" +

                    "\n" +
                    "// physics compensation for vanilla\n" +
                    "num gravity_comp = 0.08\n" +
                    "num fric_boost = 1.0989\n" +

                    "\n" +
                    "// double-tap detection (in ticks)\n" +
                    "num tap_max = 4\n" +
                    "num gap_max = 6\n" +

                    "\n" +
                    "// initial takeoff nudge\n" +
                    "add_velocity(0, 0.3, 0)\n" +

                    "\n" +
                    "num space_prev = 0\n" +
                    "num last_press_tick = -1\n" +
                    "num last_release_tick = -1\n" +
                    "num current_tick = 0\n" +

                    "\n" +
                    "while duration > 0\n" +
                    "    vector3d k = player_keyboard()\n" +

                    "\n" +
                    "    // ---- double-tap Space → release ----\n" +
                    "    num space_now = 0\n" +
                    "    if k.y > 0.5\n" +
                    "        space_now = 1\n" +

                    "\n" +
                    "    if space_now == 1\n" +
                    "        if space_prev == 0\n" +
                    "            if last_press_tick >= 0\n" +
                    "                if last_release_tick >= 0\n" +
                    "                    num prev_dur = last_release_tick - last_press_tick\n" +
                    "                    num gap = current_tick - last_release_tick\n" +
                    "                    if prev_dur <= tap_max\n" +
                    "                        if gap <= gap_max\n" +
                    "                            print(\"Flight released\")\n" +
                    "                            exit()\n" +
                    "            last_press_tick = current_tick\n" +

                    "\n" +
                    "    if space_now == 0\n" +
                    "        if space_prev == 1\n" +
                    "            last_release_tick = current_tick\n" +

                    "\n" +
                    "    space_prev = space_now\n" +
                    "    current_tick = current_tick + 1\n" +

                    "\n" +
                    "    // ---- movement ----\n" +
                    "    vector3d r = player_rot()\n" +
                    "    num yaw = r.x * 0.0174533\n" +
                    "    num sy = sin(yaw)\n" +
                    "    num cy = cos(yaw)\n" +

                    "\n" +
                    "    num vx = -sy * k.x - cy * k.z\n" +
                    "    num vz = cy * k.x - sy * k.z\n" +

                    "\n" +
                    "    num len = sqrt(vx*vx + vz*vz)\n" +
                    "    if len > 0.01\n" +
                    "        vx = vx / len\n" +
                    "        vz = vz / len\n" +

                    "\n" +
                    "    num vy = k.y * speed + gravity_comp\n" +

                    "\n" +
                    "    set_velocity(vx * speed * fric_boost, vy, vz * speed * fric_boost)\n" +

                    "\n" +
                    "    sleep(tick)\n" +
                    "    duration = duration - 1\n" +

                    "\n" +
                    "print(\"Flight ended\")\n";

    /**
     * Dash makes a single add_velocity along the facing direction times power. With use_pitch 0
     * the direction is horizontal: -sin(yaw), 0, cos(yaw). With 1, the x and z parts are scaled by
     * cos(pitch) and y becomes -sin(pitch), so the direction keeps unit length. Example at yaw 90:
     * sy = 1 and cy is about 0, so the push is about -1.5, 0, 0. The EndRod particles get the
     * reversed direction.
     */
    public static final String DASH =
            "num power = 1.5        // blocks per tick\n" +
                    "num use_pitch = 0      // 0 = horizontal, 1 = look direction\n" +

                    "\n" +
                    "vector3d r = player_rot()\n" +
                    "num yaw = r.x * 0.0174533\n" +
                    "num pitch = r.y * 0.0174533\n" +

                    "\n" +
                    "num sy = sin(yaw)\n" +
                    "num cy = cos(yaw)\n" +

                    "\n" +
                    "num fx = -sy\n" +
                    "num fy = 0\n" +
                    "num fz = cy\n" +

                    "\n" +
                    "if use_pitch == 1\n" +
                    "    num cp = cos(pitch)\n" +
                    "    num sp = sin(pitch)\n" +
                    "    fx = -sy * cp\n" +
                    "    fy = -sp\n" +
                    "    fz = cy * cp\n" +

                    "\n" +
                    "sound(Sound.EndermanTeleport, player_pos(), 0.5, 1.6)\n" +
                    "add_velocity(fx * power, fy * power, fz * power)\n" +

                    "\n" +
                    "vector3d back = -fx, -fy, -fz\n" +
                    "particle(Particle.EndRod, player_pos(), back, 6)\n";

    /**
     * The grapple anchors at the raycast hit within 32 and fixes rope_length to the starting
     * distance, with a minimum of 3. Each of up to 400 passes predicts the next position as
     * position plus velocity, minus 0.08 in y. When that lies beyond rope_length, the outward part
     * of velocity along the anchor-to-prediction direction is removed and the swing part is kept;
     * inward motion is untouched. Horizontal velocity then gets fric_boost. Any positive k.y
     * releases the rope. The rope is drawn as 15 particles at t = i/16, dropped by sag * 4t(1 -
     * t). Length 10 at distance 8 gives sag 0.4 + 0.8 = 1.2, under the cap of 3.
     */
    public static final String ROPE =
            "num range       = 32\n" +
            "num min_length  = 3.0\n" +
            "num tick        = 0.05\n" +
            "num duration    = 400\n" +
            "num rope_segs   = 16\n" +
            "num gravity     = 0.08\n" +
            "num fric_boost  = 1.0989\n" +
            "num sag_base    = 0.04\n" +
            "num sag_slack   = 0.4\n" +
            "num sag_cap     = 0.3\n" +

            "\n" +
            "vector3d me  = player_pos()\n" +
            "vector3d hit = get_raycast(range)\n" +
            "vector3d zero = 0, 0, 0\n" +

            "\n" +
            "if hit == 0, 0, 0\n" +
            "    print(\"No target\")\n" +
            "    exit()\n" +

            "\n" +
            "num dx0 = me.x - hit.x\n" +
            "num dy0 = me.y - hit.y\n" +
            "num dz0 = me.z - hit.z\n" +
            "num rope_length = sqrt(dx0*dx0 + dy0*dy0 + dz0*dz0)\n" +
            "if rope_length < min_length\n" +
            "    rope_length = min_length\n" +

            "\n" +
            "print(\"Rope length:\", rope_length)\n" +

            "\n" +
            "while duration > 0\n" +
            "    vector3d k = player_keyboard()\n" +
            "    if k.y > 0\n" +
            "        sound(Sound.ArrowShoot, player_pos(), 0.8, 1.4)\n" +
            "        print(\"Rope released\")\n" +
            "        exit()\n" +

            "\n" +
            "    me = player_pos()\n" +
            "    vector3d v = get_player_velocity()\n" +

            "\n" +
            "    num dx = me.x - hit.x\n" +
            "    num dy = me.y - hit.y\n" +
            "    num dz = me.z - hit.z\n" +
            "    num dist = sqrt(dx*dx + dy*dy + dz*dz)\n" +

            "\n" +
            "    num pred_x = me.x + v.x\n" +
            "    num pred_y = me.y + v.y - gravity\n" +
            "    num pred_z = me.z + v.z\n" +
            "    num pdx = pred_x - hit.x\n" +
            "    num pdy = pred_y - hit.y\n" +
            "    num pdz = pred_z - hit.z\n" +
            "    num pred_dist = sqrt(pdx*pdx + pdy*pdy + pdz*pdz)\n" +

            "\n" +
            "    num nvx = v.x\n" +
            "    num nvy = v.y\n" +
            "    num nvz = v.z\n" +

            "\n" +
            "    if pred_dist > rope_length\n" +
            "        num inv = 1 / pred_dist\n" +
            "        num nx = pdx * inv\n" +
            "        num ny = pdy * inv\n" +
            "        num nz = pdz * inv\n" +
            "        num radial = v.x * nx + v.y * ny + v.z * nz\n" +
            "        if radial > 0\n" +
            "            nvx = v.x - nx * radial\n" +
            "            nvy = v.y - ny * radial\n" +
            "            nvz = v.z - nz * radial\n" +

            "\n" +
            "    nvx = nvx * fric_boost\n" +
            "    nvz = nvz * fric_boost\n" +

            "\n" +
            "    set_velocity(nvx, nvy, nvz)\n" +

            "\n" +
            "    num slack = rope_length - dist\n" +
            "    if slack < 0\n" +
            "        slack = 0\n" +
            "    num sag = rope_length * sag_base + slack * sag_slack\n" +
            "    num sag_limit = rope_length * sag_cap\n" +
            "    if sag > sag_limit\n" +
            "        sag = sag_limit\n" +

            "\n" +
            "    num i = 1\n" +
            "    while i < rope_segs\n" +
            "        num t = i / rope_segs\n" +
            "        num sag_offset = sag * 4 * t * (1 - t)\n" +
            "        vector3d p = hit.x + dx * t, hit.y + dy * t - sag_offset, hit.z + dz * t\n" +
            "        particle(Particle.Red, p, zero, 1)\n" +
            "        i = i + 1\n" +

            "\n" +
            "    sleep(tick)\n" +
            "    duration = duration - 1\n" +

            "\n" +
            "print(\"Rope released\")\n";

    /**
     * Aims at the targeted entity. A zero position from target_entity_pos counts as no target and
     * exits before anything spawns; otherwise the fireball is spawned with the direction from the
     * player to the target.
     */
    public static final String FIREBALL =
            "vector3d me = player_pos()\n" +
                    "vector3d to = target_entity_pos()\n" +

                    "\n" +
                    "if to == 0, 0, 0\n" +
                    "    print(\"No target\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "spawn(Entity.Fireball, resolve_direction(me, to))\n";

    /**
     * Uses the same target check as FIREBALL, but the arrow's launch comes from aim_projectile,
     * called here with two extra numbers that ARROW_VOLLEY leaves out.
     */
    public static final String ARROW =
            "vector3d me = player_pos()\n" +
                    "vector3d to = target_entity_pos()\n" +

                    "\n" +
                    "if to == 0, 0, 0\n" +
                    "    print(\"No target\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "spawn(Entity.Arrow, aim_projectile(me, to, 3.0, 0.05))\n";

    /**
     * Points at the fixed target 0, 0, 0 with a red line toward it and a blue line away from it.
     * Each line has 7 particles at 0.25 spacing, reaching from 0.25 to 1.75 out from the player,
     * and both are redrawn 10 times with 0.4 sleeps. With level 0, the level() call copies the
     * player's y into target, which makes the direction horizontal. player is read once before the
     * loop, so the lines stay anchored where the spell was cast.
     */
    public static final String COMPASS =
            "vector3d target = 0, 0, 0\n" +
                    "num level = 0 // 1 to tilt up/down at the target\n" +

                    "\n" +
                    "num x = 0\n" +
                    "num count = 0\n" +
                    "vector3d where = 0, 0, 0\n" +

                    "\n" +
                    "vector3d player = player_pos()\n" +

                    "\n" +
                    "void level()\n" +
                    "    target.y = player.y\n" +

                    "\n" +
                    "vector3d resolve(s)\n" +
                    "    vector3d ri = resolve_direction(player, target)\n" +
                    "    return ri * s\n" +

                    "\n" +
                    "void line(vector3d base, num c, num scale, num color)\n" +
                    "    count = 1\n" +
                    "    while count <= c\n" +
                    "        where = (base*(count*scale))+player\n" +
                    "        if color == 1\n" +
                    "            particle(Particle.Red, where)\n" +
                    "        else\n" +
                    "            particle(Particle.Blue, where)\n" +
                    "        count = count+1\n" +

                    "\n" +
                    "if level == 0\n" +
                    "    level()\n" +

                    "\n" +
                    "while x < 10\n" +
                    "    line(resolve(1), 7, 0.25, 1)\n" +
                    "    line(resolve(-1), 7, 0.25, 0)\n" +
                    "    x = x+1\n" +
                    "    sleep(0.4)\n";

    /**
     * Sends a line of fangs toward the target. Horizontal lengths under 0.01 are rejected before
     * dividing to normalize the direction. 16 fangs then go out at 1.25 spacing and 0.1 apart in
     * time, reaching 20 blocks. For each one, fang() scans 12 heights from the player's y + 1
     * downward and spawns at the first spot that has no collision above a spot that has collision.
     * placed blocks later spawns, but the loop still runs all 12 tries. A fang with no fitting
     * spot is skipped.
     */
    public static final String EVOKER_FANGS =
            "num fangs = 16\n" +
                    "num spacing = 1.25\n" +
                    "num step = 0.1\n" +
                    "num search_depth = 12\n" +

                    "\n" +
                    "vector3d me = player_pos()\n" +
                    "vector3d to = target_entity_pos()\n" +

                    "\n" +
                    "if to == 0, 0, 0\n" +
                    "    print(\"No target\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "num dx = to.x - me.x\n" +
                    "num dz = to.z - me.z\n" +
                    "num len = sqrt(dx*dx + dz*dz)\n" +

                    "\n" +
                    "if len < 0.01\n" +
                    "    print(\"Too close to aim\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "vector3d dir = dx / len, 0, dz / len\n" +

                    "\n" +
                    "void fang(num d)\n" +
                    "    num px = me.x + dir.x * d\n" +
                    "    num pz = me.z + dir.z * d\n" +
                    "    num y = me.y + 1\n" +
                    "    num tries = 0\n" +
                    "    num placed = 0\n" +
                    "    while tries < search_depth\n" +
                    "        if placed == 0\n" +
                    "            vector3d here = px, y, pz\n" +
                    "            vector3d below = px, y - 1, pz\n" +
                    "            if get_block_collision_at(here) == 0\n" +
                    "                if get_block_collision_at(below) == 1\n" +
                    "                    spawn(Entity.EvokerFangs, here, dir)\n" +
                    "                    placed = 1\n" +
                    "        y = y - 1\n" +
                    "        tries = tries + 1\n" +

                    "\n" +
                    "num i = 1\n" +
                    "while i <= fangs\n" +
                    "    fang(i * spacing)\n" +
                    "    sleep(step)\n" +
                    "    i = i + 1\n";

    /**
     * Summons five wolves, all at the player position read once before the loop.
     */
    public static final String WOLF_SWARM =
            "vector3d me = player_pos()\n" +

                    "\n" +
                    "num x = 0\n" +

                    "\n" +
                    "while x < 5\n" +
                    "    summon(Mobs.Wolf, me)\n" +
                    "    x = x+1\n" +

                    "\n";

    /**
     * Places three rings of fangs around the cast point: 8 at radius 2 (45 degrees apart), 12 at
     * 3.5 (30 degrees) and 16 at 5 (22.5 degrees), 36 in all, each 0.03 after the last. All sit at
     * height player y - 1.62. Angle 0 puts a fang at me.x, me.z + radius facing 0, 0, -1, so every
     * fang faces back toward the center.
     */
    public static final String EVOKER_NOVA =
            "num inner_radius = 2\n" +
                    "num mid_radius = 3.5\n" +
                    "num outer_radius = 5\n" +
                    "num step = 0.03\n" +

                    "\n" +
                    "vector3d me = player_pos()\n" +
                    "num ground = me.y - 1.62\n" +

                    "\n" +
                    "void fang(num angle, num radius)\n" +
                    "    num rad = angle * 0.0174533\n" +
                    "    num sx = sin(rad)\n" +
                    "    num cz = cos(rad)\n" +
                    "    num px = me.x - sx * radius\n" +
                    "    num pz = me.z + cz * radius\n" +
                    "    vector3d dir = sx, 0, -cz\n" +
                    "    vector3d pos = px, ground, pz\n" +
                    "    spawn(Entity.EvokerFangs, pos, dir)\n" +

                    "\n" +
                    "void ring(num count, num radius)\n" +
                    "    num slice = 360 / count\n" +
                    "    num i = 0\n" +
                    "    while i < count\n" +
                    "        fang(i * slice, radius)\n" +
                    "        sleep(step)\n" +
                    "        i = i + 1\n" +

                    "\n" +
                    "ring(8, inner_radius)\n" +
                    "ring(12, mid_radius)\n" +
                    "ring(16, outer_radius)\n";

    /**
     * Rains a grid of arrows on the raycast hit within 64. Offsets run from -radius to radius
     * inclusive on x and z, so radius 2 gives 5 by 5, or 25 arrows. Each is aimed at the hit plus
     * its offset at unchanged height, with 0.05 sleeps between shots. All arrows start from me,
     * which is read once.
     */
    public static final String ARROW_VOLLEY =
            "num radius = 2\n" +
                    "num pause = 0.05\n" +

                    "\n" +
                    "vector3d hit = get_raycast(64)\n" +

                    "\n" +
                    "if hit == 0, 0, 0\n" +
                    "    print(\"No valid target\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "vector3d me = player_pos()\n" +

                    "\n" +
                    "void fire(num ox, num oz)\n" +
                    "    vector3d aim = hit.x + ox, hit.y, hit.z + oz\n" +
                    "    spawn(Entity.Arrow, aim_projectile(me, aim))\n" +

                    "\n" +
                    "num x = -radius\n" +
                    "while x <= radius\n" +
                    "    num z = -radius\n" +
                    "    while z <= radius\n" +
                    "        fire(x, z)\n" +
                    "        sleep(pause)\n" +
                    "        z = z + 1\n" +
                    "    x = x + 1\n";

    /**
     * Teleports to just short of the raycast hit. The landing point is pulled back along only the
     * x and z parts of the player-to-hit direction, so its height equals the hit's. The spell
     * aborts unless that point has no collision and the block below has collision. It then
     * compares cost = distance * 1.5 with get_mana(): distance 10 costs 15, and with 12 mana it
     * prints a shortfall of 3. Sounds play at the start and at the landing point.
     */
    public static final String SAFE_BLINK =
            "num mana_per_block = 1.5\n" +

                    "\n" +
                    "vector3d me = player_pos()\n" +
                    "vector3d hit = get_raycast(64)\n" +

                    "\n" +
                    "if hit == 0, 0, 0\n" +
                    "    print(\"Nothing in view\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "// step 1 block back from the surface so we don't land inside it\n" +
                    "vector3d dir = resolve_direction(me, hit)\n" +
                    "vector3d safe = hit.x - dir.x * 1.0, hit.y, hit.z - dir.z * 1.0\n" +

                    "\n" +
                    "// landing zone must be air with solid ground below\n" +
                    "vector3d below = safe.x, safe.y - 1, safe.z\n" +
                    "if get_block_collision_at(safe) != 0\n" +
                    "    print(\"Landing spot is blocked\")\n" +
                    "    exit()\n" +
                    "if get_block_collision_at(below) != 1\n" +
                    "    print(\"No floor at landing spot\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "// check mana before committing\n" +
                    "num dx = safe.x - me.x\n" +
                    "num dy = safe.y - me.y\n" +
                    "num dz = safe.z - me.z\n" +
                    "num dist = sqrt(dx*dx + dy*dy + dz*dz)\n" +
                    "num cost = dist * mana_per_block\n" +
                    "num current = get_mana()\n" +

                    "\n" +
                    "if cost > current\n" +
                    "    print(\"Not enough mana — need\", cost - current, \"more\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "sound(Sound.EndermanTeleport, me, 1.0, 1.2)\n" +
                    "teleport(safe)\n" +
                    "sound(Sound.EndermanTeleport, safe, 1.0, 0.8)\n";

    /**
     * Same shape as FIREBALL, spawning a wither skull instead.
     */
    public static final String WITHER_SKULL =
            "vector3d me = player_pos()\n" +
                    "vector3d to = target_entity_pos()\n" +

                    "\n" +
                    "if to == 0, 0, 0\n" +
                    "    print(\"No target\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "spawn(Entity.WitherSkull, resolve_direction(me, to))\n";

    /**
     * Strikes the raycast hit within 64, playing thunder first. Like the other raycast presets
     * here, it stops on a 0, 0, 0 hit.
     */
    public static final String LIGHTNING =
            "vector3d hit = get_raycast(64)\n" +

                    "\n" +
                    "if hit == 0, 0, 0\n" +
                    "    print(\"Nothing in view\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "sound(Sound.LightningThunder, hit, 2.0, 1.0)\n" +
                    "spawn(Entity.LightningBolt, hit)\n";

    /**
     * Spawns TNT directly at the raycast hit, with the same zero check and no sound.
     */
    public static final String TNT =
            "vector3d hit = get_raycast(64)\n" +

                    "\n" +
                    "if hit == 0, 0, 0\n" +
                    "    print(\"Nothing in view\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "spawn(Entity.TNT, hit)\n";

    /**
     * Traces a circle one particle at a time. 40 steps of 9 degrees cover 360, at radius 1.5 and
     * 0.2 above the cast position, with 0.05 between particles. Angle 0 puts the first particle at
     * me.z + 1.5.
     */
    public static final String AURA =
            "vector3d me = player_pos()\n" +
                    "vector3d zero = 0, 0, 0\n" +
                    "num i = 0\n" +

                    "\n" +
                    "while i < 40\n" +
                    "    num angle = i * 9\n" +
                    "    num rad = angle * 0.0174533\n" +
                    "    num sx = sin(rad)\n" +
                    "    num cz = cos(rad)\n" +
                    "    vector3d p = me.x + sx * 1.5, me.y + 0.2, me.z + cz * 1.5\n" +
                    "    particle(Particle.Cyan, p, zero, 2)\n" +
                    "    sleep(0.05)\n" +
                    "    i = i + 1\n";

    /**
     * Outlines a cube of half-size 2 around the raycast hit; get_raycast is called here without a
     * range argument. Each of the 12 edges between the 8 corners gets 8 particles at t = i / 7, so
     * both ends are included and each corner is drawn three times. line() needs a count of at
     * least 2, because steps = count - 1 is the divisor.
     */
    public static final String CUBE =
            "vector3d center = get_raycast()\n" +

                    "\n" +
                    "if center == 0, 0, 0\n" +
                    "    print(\"No target\")\n" +
                    "    exit()\n" +

                    "\n" +
                    "num s = 2.0\n" +
                    "vector3d zero = 0, 0, 0\n" +

                    "\n" +
                    "vector3d c000 = center.x - s, center.y - s, center.z - s\n" +
                    "vector3d c001 = center.x - s, center.y - s, center.z + s\n" +
                    "vector3d c010 = center.x - s, center.y + s, center.z - s\n" +
                    "vector3d c011 = center.x - s, center.y + s, center.z + s\n" +
                    "vector3d c100 = center.x + s, center.y - s, center.z - s\n" +
                    "vector3d c101 = center.x + s, center.y - s, center.z + s\n" +
                    "vector3d c110 = center.x + s, center.y + s, center.z - s\n" +
                    "vector3d c111 = center.x + s, center.y + s, center.z + s\n" +

                    "\n" +
                    "void line(vector3d a, vector3d b, num count)\n" +
                    "    num i = 0\n" +
                    "    num steps = count - 1\n" +
                    "    while i < count\n" +
                    "        num t = i / steps\n" +
                    "        vector3d p = a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t\n" +
                    "        particle(Particle.Red, p, zero, 1)\n" +
                    "        i = i + 1\n" +

                    "\n" +
                    "line(c000, c001, 8)\n" +
                    "line(c000, c010, 8)\n" +
                    "line(c000, c100, 8)\n" +
                    "line(c001, c011, 8)\n" +
                    "line(c001, c101, 8)\n" +
                    "line(c010, c011, 8)\n" +
                    "line(c010, c110, 8)\n" +
                    "line(c011, c111, 8)\n" +
                    "line(c100, c101, 8)\n" +
                    "line(c100, c110, 8)\n" +
                    "line(c101, c111, 8)\n" +
                    "line(c110, c111, 8)\n";

    /**
     * A minimal exercise of printing and the mana and position queries; it only prints.
     */
    public static final String HELLO =
            "print(\"hello from spell lang\")\n" +
                    "print(\"mana:\", get_mana())\n" +
                    "vector3d me = player_pos()\n" +
                    "print(\"position:\", me)\n";

    /**
     * Builds a single paper from the item supplied by KianisSpells.paperFor for the type, then
     * stores the name and the code on it through SpellData.
     */
    public static ItemStack make(MagicType type, String name, String code) {
        ItemStack stack = new ItemStack(KianisSpells.paperFor(type).get());
        SpellData.setPaperName(stack, name);
        SpellData.setPaperCode(stack, code);
        return stack;
    }

    /**
     * Callers without a type get the BASIC paper.
     */
    public static ItemStack make(String name, String code) {
        return make(MagicType.BASIC, name, code);
    }
}
