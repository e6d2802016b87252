/*
 * Holds several hundred lazily built values for one owner: each slot is a Lazy wrapper whose
 * lambda makes one value of the slot's declared type, and nothing is built until a caller reads
 * that slot's value. Creating a LazyComponents only allocates the wrappers, in declaration order.
 * Values are built in the order callers first read them, not the order they are declared. Many
 * lambdas pass the container itself, so a value built from one slot can reach every other slot
 * through it. Each wrapper uses Kotlin's default synchronized lazy mode, so a container yields at
 * most one value per slot even when read from several threads.
 */
package app.component

/**
 * The class has no constructor parameters and no methods; every member is a public val holding a
 * Lazy. Its whole state is therefore the set of wrappers plus whichever values have been built so
 * far. Two LazyComponents objects never share wrappers, so slot1.value read from one container and
 * from another gives two distinct objects.
 */
class LazyComponents {

    /**
     * Reading slot1 returns the wrapper and builds nothing; only slot1.value runs the lambda. On
     * the first read, isInitialized() is false, b_2() runs, and its result is stored and returned;
     * isInitialized() then becomes true. Every later read returns that same stored object without
     * calling b_2() again, and the object stays reachable for as long as the container is.
     */
    val slot1: Lazy<b_2> = lazy { b_2() }
    val slot2: Lazy<d_2> = lazy { d_2() }
    val slot3: Lazy<e_2> = lazy { e_2() }
    val slot4: Lazy<h> = lazy { h() }
    val slot5: Lazy<i_2> = lazy { i_2() }
    val slot6: Lazy<j_2> = lazy { j_2() }
    val slot7: Lazy<m_2> = lazy { m_2() }
    val slot8: Lazy<n_2> = lazy { n_2() }
    /**
     * This lambda passes no argument, so the value it builds gets no reference to this container
     * from the call. Only slots whose lambda passes this hand out a route back to the other slots.
     */
    val slot9: Lazy<o_2> = lazy { o_2() }
    val slot10: Lazy<r_2> = lazy { r_2() }
    val slot11: Lazy<s_2> = lazy { s_2() }
    val slot12: Lazy<t_2> = lazy { t_2() }
    val slot13: Lazy<w_2> = lazy { w_2() }
    val slot14: Lazy<x_2> = lazy { x_2() }
    val slot15: Lazy<y_2> = lazy { y_2() }
    val slot16: Lazy<B_2> = lazy { B_2() }
    val slot17: Lazy<C_2> = lazy { C_2() }
    val slot18: Lazy<D_2> = lazy { D_2() }
    /**
     * Constructing a LazyComponents allocates one wrapper and one lambda for each slot before any
     * caller can use it. Its cost therefore grows with the number of slots even when no value is
     * ever read.
     */
    val slot19: Lazy<G_2> = lazy { G_2() }
    val slot20: Lazy<H_2> = lazy { H_2() }
    val slot21: Lazy<I_2> = lazy { I_2() }
    val slot22: Lazy<L_2> = lazy { L_2() }
    val slot23: Lazy<M_2> = lazy { M_2() }
    val slot24: Lazy<N_2> = lazy { N_2() }
    val slot25: Lazy<Q_2> = lazy { Q_2() }
    val slot26: Lazy<S_2> = lazy { S_2() }
    val slot27: Lazy<T_2> = lazy { T_2() }
    val slot28: Lazy<W_2> = lazy { W_2() }
    val slot29: Lazy<X_2> = lazy { X_2() }
    val slot30: Lazy<Y_2> = lazy { Y_2() }
    /**
     * Slots slot31 to slot33 each have their own wrapper. Reading slot31.value builds only
     * f0_2.a_2 and leaves slot32 and slot33 unbuilt, with their isInitialized() still false.
     */
    val slot31: Lazy<f0_2.a_2> = lazy { f0_2.a_2() }
    val slot32: Lazy<f0_2.b_2> = lazy { f0_2.b_2() }
    val slot33: Lazy<f0_2.c_2> = lazy { f0_2.c_2() }
    val slot34: Lazy<i0_2.b_2> = lazy { i0_2.b_2() }
    val slot35: Lazy<i0_2.c_2> = lazy { i0_2.c_2() }
    val slot36: Lazy<i0_2.d_2> = lazy { i0_2.d_2() }
    /**
     * Here the lambda passes this, so the built object receives the LazyComponents that owns the
     * slot. The lambda runs only on the first slot37.value read, and nothing inside the class
     * reads any value during construction. By that time every slot field has been assigned, so a
     * read made through the passed container from the constructor of o0_2.c_2 finds a non-null
     * wrapper.
     */
    val slot37: Lazy<o0_2.c_2> = lazy { o0_2.c_2(this) }
    val slot38: Lazy<o0_2.d_2> = lazy { o0_2.d_2(this) }
    val slot39: Lazy<o0_2.e_2> = lazy { o0_2.e_2(this) }
    /**
     * Slots that pass this and slots that pass nothing are interleaved. Whether a lambda passes
     * the container follows from the constructor it calls, and a slot's position in the list has
     * no effect on when either kind is built.
     */
    val slot40: Lazy<r0_2> = lazy { r0_2() }
    val slot41: Lazy<s0_2> = lazy { s0_2() }
    val slot42: Lazy<t0_2> = lazy { t0_2() }
    val slot43: Lazy<w0_2> = lazy { w0_2(this) }
    val slot44: Lazy<x0_2> = lazy { x0_2(this) }
    val slot45: Lazy<y0_2> = lazy { y0_2(this) }
    val slot46: Lazy<B0_2> = lazy { B0_2() }
    val slot47: Lazy<C0_2> = lazy { C0_2() }
    val slot48: Lazy<D0_2> = lazy { D0_2() }
    val slot49: Lazy<G0_2> = lazy { G0_2(this) }
    val slot50: Lazy<H0_2> = lazy { H0_2(this) }
    val slot51: Lazy<I0_2> = lazy { I0_2(this) }
    val slot52: Lazy<L0_2> = lazy { L0_2() }
    val slot53: Lazy<M0_2> = lazy { M0_2() }
    val slot54: Lazy<N0_2> = lazy { N0_2() }
    /**
     * Worked case: before any read, slot55.isInitialized() is false, and slot55.toString() reports
     * that the value is not initialized yet without building it. The first slot55.value call runs
     * R0_2(this) once. A second call returns the identical object, so === is true, and
     * isInitialized() stays true for the life of the container.
     */
    val slot55: Lazy<R0_2> = lazy { R0_2(this) }
    val slot56: Lazy<S0_2> = lazy { S0_2(this) }
    val slot57: Lazy<T0_2> = lazy { T0_2(this) }
    val slot58: Lazy<V0_2> = lazy { V0_2(this) }
    val slot59: Lazy<W0_2> = lazy { W0_2(this) }
    val slot60: Lazy<X0_2> = lazy { X0_2(this) }
    val slot61: Lazy<a1_2> = lazy { a1_2(this) }
    val slot62: Lazy<b1_2> = lazy { b1_2(this) }
    val slot63: Lazy<c1_2> = lazy { c1_2(this) }
    val slot64: Lazy<f1_2> = lazy { f1_2(this) }
    val slot65: Lazy<g1_2> = lazy { g1_2(this) }
    val slot66: Lazy<h1_2> = lazy { h1_2(this) }
    /**
     * Because Lazy supports property delegation, a caller may write a local or member delegated
     * with by to slot67. That delegate reads value on each access, but k1_2() still runs only on
     * the first one.
     */
    val slot67: Lazy<k1_2> = lazy { k1_2() }
    val slot68: Lazy<l1_2> = lazy { l1_2() }
    val slot69: Lazy<m1_2> = lazy { m1_2() }
    val slot70: Lazy<p1_2> = lazy { p1_2() }
    val slot71: Lazy<q1_2> = lazy { q1_2() }
    val slot72: Lazy<r1_2> = lazy { r1_2() }
    val slot73: Lazy<y1_2.b_2> = lazy { y1_2.b_2() }
    val slot74: Lazy<y1_2.c_2> = lazy { y1_2.c_2() }
    val slot75: Lazy<y1_2.d_2> = lazy { y1_2.d_2() }
    val slot76: Lazy<B1_2> = lazy { B1_2(this) }
    val slot77: Lazy<C1_2> = lazy { C1_2(this) }
    val slot78: Lazy<D1_2> = lazy { D1_2(this) }
    /**
     * Under the default synchronized mode each wrapper guards its lambda with its own lock. If two
     * threads read slot79.value at the same moment, one runs G1_2.a_2(this) while the other waits,
     * and then both receive the single stored object. Different slots use different locks, so
     * building slot79 does not block a concurrent first read of slot80.
     */
    val slot79: Lazy<G1_2.a_2> = lazy { G1_2.a_2(this) }
    val slot80: Lazy<G1_2.b_2> = lazy { G1_2.b_2(this) }
    val slot81: Lazy<G1_2.c_2> = lazy { G1_2.c_2(this) }
    val slot82: Lazy<J1_2.a_2> = lazy { J1_2.a_2() }
    val slot83: Lazy<J1_2.b_2> = lazy { J1_2.b_2() }
    val slot84: Lazy<J1_2.c_2> = lazy { J1_2.c_2() }
    val slot85: Lazy<M1_2> = lazy { M1_2(this) }
    val slot86: Lazy<N1_2> = lazy { N1_2(this) }
    val slot87: Lazy<O1_2> = lazy { O1_2(this) }
    val slot88: Lazy<R1_2> = lazy { R1_2(this) }
    val slot89: Lazy<S1_2> = lazy { S1_2(this) }
    val slot90: Lazy<T1_2> = lazy { T1_2(this) }
    val slot91: Lazy<W1_2> = lazy { W1_2() }
    val slot92: Lazy<X1_2> = lazy { X1_2() }
    val slot93: Lazy<Y1_2> = lazy { Y1_2() }
    val slot94: Lazy<b2_2> = lazy { b2_2(this) }
    val slot95: Lazy<c2_2> = lazy { c2_2(this) }
    val slot96: Lazy<d2_2> = lazy { d2_2(this) }
    /**
     * If the lambda throws, for example because h2_2.b_2(this) fails in its constructor, the
     * exception reaches whoever called slot97.value. Nothing is stored and isInitialized() stays
     * false. The next read runs the lambda again from the start, so any side effects done before
     * the failure can happen once per failed attempt.
     */
    val slot97: Lazy<h2_2.b_2> = lazy { h2_2.b_2(this) }
    val slot98: Lazy<h2_2.c_2> = lazy { h2_2.c_2(this) }
    val slot99: Lazy<h2_2.d_2> = lazy { h2_2.d_2(this) }
    val slot100: Lazy<e2_2> = lazy { e2_2() }
    val slot101: Lazy<f2_2> = lazy { f2_2() }
    val slot102: Lazy<g2_2> = lazy { g2_2() }
    val slot103: Lazy<l2_2.b_2> = lazy { l2_2.b_2() }
    val slot104: Lazy<l2_2.c_2> = lazy { l2_2.c_2() }
    val slot105: Lazy<l2_2.d_2> = lazy { l2_2.d_2() }
    val slot106: Lazy<o2_2> = lazy { o2_2(this) }
    val slot107: Lazy<p2_2> = lazy { p2_2(this) }
    val slot108: Lazy<q2_2> = lazy { q2_2(this) }
    val slot109: Lazy<u2_2.a_2> = lazy { u2_2.a_2(this) }
    val slot110: Lazy<u2_2.b_2> = lazy { u2_2.b_2(this) }
    val slot111: Lazy<u2_2.c_2> = lazy { u2_2.c_2(this) }
    val slot112: Lazy<x2_2.b_2> = lazy { x2_2.b_2() }
    val slot113: Lazy<x2_2.c_2> = lazy { x2_2.c_2() }
    val slot114: Lazy<x2_2.d_2> = lazy { x2_2.d_2() }
    /**
     * When a constructor handed this reads another slot's value, that second slot is built while
     * the first slot's lock is still held. Such reads must form no cycle. If t1_2.b_2 read slot116
     * while t1_2.c_2 read slot115, two threads starting from opposite slots could each hold one
     * lock and wait for the other. A single thread would instead enter the first lambda again and
     * recurse.
     */
    val slot115: Lazy<t1_2.b_2> = lazy { t1_2.b_2(this) }
    val slot116: Lazy<t1_2.c_2> = lazy { t1_2.c_2(this) }
    val slot117: Lazy<t1_2.d_2> = lazy { t1_2.d_2(this) }
    val slot118: Lazy<u1_2> = lazy { u1_2(this) }
    val slot119: Lazy<v1_2> = lazy { v1_2(this) }
    val slot120: Lazy<w1_2> = lazy { w1_2(this) }
    val slot121: Lazy<G2_2.c_2> = lazy { G2_2.c_2(this) }
    val slot122: Lazy<G2_2.d_2> = lazy { G2_2.d_2(this) }
    val slot123: Lazy<G2_2.e_2> = lazy { G2_2.e_2(this) }
    /**
     * K2_2, L2_2 and M2_2 all receive the same container object. Since that reference never
     * changes, every value built from one container sees one shared set of wrappers, and therefore
     * one shared instance per slot.
     */
    val slot124: Lazy<K2_2> = lazy { K2_2(this) }
    val slot125: Lazy<L2_2> = lazy { L2_2(this) }
    val slot126: Lazy<M2_2> = lazy { M2_2(this) }
    val slot127: Lazy<Q2_2.a_2> = lazy { Q2_2.a_2(this) }
    val slot128: Lazy<Q2_2.b_2> = lazy { Q2_2.b_2(this) }
    val slot129: Lazy<Q2_2.c_2> = lazy { Q2_2.c_2(this) }
    val slot130: Lazy<T2_2> = lazy { T2_2(this) }
    val slot131: Lazy<U2_2> = lazy { U2_2(this) }
    val slot132: Lazy<V2_2> = lazy { V2_2(this) }
    /**
     * Built values are the only shared state in the container. The object a caller gets from
     * slot133.value is the same object for every other caller of this container, so any mutable
     * state it keeps is seen by all of them.
     */
    val slot133: Lazy<Y2_2.a_2> = lazy { Y2_2.a_2() }
    val slot134: Lazy<Y2_2.b_2> = lazy { Y2_2.b_2() }
    val slot135: Lazy<Y2_2.c_2> = lazy { Y2_2.c_2() }
    val slot136: Lazy<b3_2> = lazy { b3_2(this) }
    val slot137: Lazy<c3_2> = lazy { c3_2(this) }
    val slot138: Lazy<d3_2> = lazy { d3_2(this) }
    val slot139: Lazy<i3_2.a_2> = lazy { i3_2.a_2() }
    val slot140: Lazy<i3_2.b_2> = lazy { i3_2.b_2() }
    val slot141: Lazy<i3_2.c_2> = lazy { i3_2.c_2() }
    val slot142: Lazy<m3_2.a_2> = lazy { m3_2.a_2(this) }
    val slot143: Lazy<m3_2.b_2> = lazy { m3_2.b_2(this) }
    val slot144: Lazy<m3_2.c_2> = lazy { m3_2.c_2(this) }
    val slot145: Lazy<p3_2.b_2> = lazy { p3_2.b_2() }
    val slot146: Lazy<p3_2.c_2> = lazy { p3_2.c_2() }
    val slot147: Lazy<p3_2.d_2> = lazy { p3_2.d_2() }
    val slot148: Lazy<s3_2.a_2> = lazy { s3_2.a_2(this) }
    val slot149: Lazy<s3_2.b_2> = lazy { s3_2.b_2(this) }
    val slot150: Lazy<s3_2.c_2> = lazy { s3_2.c_2(this) }
    /**
     * The container holds each built value through its wrapper. A value built with this may keep
     * the container in turn, and on the JVM such a reference cycle is still collected once nothing
     * outside refers to either side.
     */
    val slot151: Lazy<v3_2> = lazy { v3_2(this) }
    val slot152: Lazy<w3_2> = lazy { w3_2(this) }
    val slot153: Lazy<x3_2> = lazy { x3_2(this) }
    val slot154: Lazy<A3_2.a_2> = lazy { A3_2.a_2(this) }
    val slot155: Lazy<A3_2.b_2> = lazy { A3_2.b_2(this) }
    val slot156: Lazy<A3_2.c_2> = lazy { A3_2.c_2(this) }
    val slot157: Lazy<E3_2.a_2> = lazy { E3_2.a_2(this) }
    val slot158: Lazy<E3_2.b_2> = lazy { E3_2.b_2(this) }
    val slot159: Lazy<E3_2.c_2> = lazy { E3_2.c_2(this) }
    val slot160: Lazy<I3_2.a_2> = lazy { I3_2.a_2(this) }
    val slot161: Lazy<I3_2.b_2> = lazy { I3_2.b_2(this) }
    val slot162: Lazy<I3_2.c_2> = lazy { I3_2.c_2(this) }
    val slot163: Lazy<J3_2.a_2> = lazy { J3_2.a_2(this) }
    val slot164: Lazy<J3_2.b_2> = lazy { J3_2.b_2(this) }
    val slot165: Lazy<J3_2.c_2> = lazy { J3_2.c_2(this) }
    val slot166: Lazy<O3_2.c_2> = lazy { O3_2.c_2(this) }
    val slot167: Lazy<O3_2.d_2> = lazy { O3_2.d_2(this) }
    val slot168: Lazy<O3_2.e_2> = lazy { O3_2.e_2(this) }
    /**
     * Type names are used exactly as written, including short ones such as V3.h. The declared Lazy
     * type makes value typed V3.h, so callers need no cast.
     */
    val slot169: Lazy<V3.h> = lazy { V3.h(this) }
    val slot170: Lazy<V3.i_2> = lazy { V3.i_2(this) }
    val slot171: Lazy<V3.j_2> = lazy { V3.j_2(this) }
    val slot172: Lazy<W3_2.a_2> = lazy { W3_2.a_2(this) }
    val slot173: Lazy<W3_2.b_2> = lazy { W3_2.b_2(this) }
    val slot174: Lazy<W3_2.c_2> = lazy { W3_2.c_2(this) }
    val slot175: Lazy<f4.a_2> = lazy { f4.a_2() }
    val slot176: Lazy<f4.b_2> = lazy { f4.b_2() }
    val slot177: Lazy<f4.c_2> = lazy { f4.c_2() }
    val slot178: Lazy<i4_2> = lazy { i4_2(this) }
    val slot179: Lazy<j4_2> = lazy { j4_2(this) }
    val slot180: Lazy<k4> = lazy { k4(this) }
    val slot181: Lazy<n4_2> = lazy { n4_2() }
    val slot182: Lazy<o4_2> = lazy { o4_2() }
    val slot183: Lazy<p4_2> = lazy { p4_2() }
    val slot184: Lazy<v4.d_2> = lazy { v4.d_2(this) }
    val slot185: Lazy<v4.e_2> = lazy { v4.e_2(this) }
    val slot186: Lazy<v4.f_2> = lazy { v4.f_2(this) }
    val slot187: Lazy<z4.b_2> = lazy { z4.b_2(this) }
    val slot188: Lazy<z4.c_2> = lazy { z4.c_2(this) }

    init {
        // Built but never stored.
        lazy { z4.d_2(this) }
    }

    /**
     * Property initializers and init blocks run in the order they are written, but each one in
     * this class only creates a wrapper. Because no lambda runs during construction, inserting or
     * moving a slot cannot change when any value is built.
     */
    val slot189: Lazy<A4_2> = lazy { A4_2(this) }
    val slot190: Lazy<B4_2> = lazy { B4_2(this) }
    val slot191: Lazy<C4_2> = lazy { C4_2(this) }
    val slot192: Lazy<F4_2.a_2> = lazy { F4_2.a_2(this) }
    val slot193: Lazy<F4_2.b_2> = lazy { F4_2.b_2(this) }
    val slot194: Lazy<F4_2.c_2> = lazy { F4_2.c_2(this) }
    val slot195: Lazy<I4_2.b_2> = lazy { I4_2.b_2() }
    val slot196: Lazy<I4_2.c_2> = lazy { I4_2.c_2() }
    val slot197: Lazy<I4_2.d_2> = lazy { I4_2.d_2() }
    val slot198: Lazy<N4_2.a_2> = lazy { N4_2.a_2(this) }
    val slot199: Lazy<N4_2.b_2> = lazy { N4_2.b_2(this) }
    val slot200: Lazy<N4_2.c_2> = lazy { N4_2.c_2(this) }
    val slot201: Lazy<Q4_2> = lazy { Q4_2(this) }
    val slot202: Lazy<R4_2> = lazy { R4_2(this) }
    val slot203: Lazy<S4_2> = lazy { S4_2(this) }
    val slot204: Lazy<V4_2> = lazy { V4_2(this) }
    val slot205: Lazy<W4_2> = lazy { W4_2(this) }
    val slot206: Lazy<X4_2> = lazy { X4_2(this) }
    val slot207: Lazy<g5_2.b_2> = lazy { g5_2.b_2() }
    val slot208: Lazy<g5_2.c_2> = lazy { g5_2.c_2() }
    val slot209: Lazy<g5_2.d_2> = lazy { g5_2.d_2() }
    val slot210: Lazy<k5_2> = lazy { k5_2() }
    val slot211: Lazy<l5_2> = lazy { l5_2() }
    val slot212: Lazy<m5_2> = lazy { m5_2() }
    val slot213: Lazy<s5_2.b_2> = lazy { s5_2.b_2() }
    val slot214: Lazy<s5_2.c_2> = lazy { s5_2.c_2() }
    val slot215: Lazy<s5_2.d_2> = lazy { s5_2.d_2() }
    val slot216: Lazy<z5_2> = lazy { z5_2() }
    val slot217: Lazy<A5_2> = lazy { A5_2() }
    val slot218: Lazy<B5_2> = lazy { B5_2() }
    val slot219: Lazy<v5_2> = lazy { v5_2(this) }
    val slot220: Lazy<w5> = lazy { w5(this) }
    val slot221: Lazy<x5_2> = lazy { x5_2(this) }
    val slot222: Lazy<G5_2.a_2> = lazy { G5_2.a_2() }
    val slot223: Lazy<G5_2.b_2> = lazy { G5_2.b_2() }
    val slot224: Lazy<G5_2.c_2> = lazy { G5_2.c_2() }
    val slot225: Lazy<J5_2.a_2> = lazy { J5_2.a_2(this) }
    val slot226: Lazy<J5_2.b_2> = lazy { J5_2.b_2(this) }
    val slot227: Lazy<J5_2.c_2> = lazy { J5_2.c_2(this) }
    val slot228: Lazy<M5_2.a_2> = lazy { M5_2.a_2() }
    val slot229: Lazy<M5_2.b_2> = lazy { M5_2.b_2() }
    val slot230: Lazy<M5_2.c_2> = lazy { M5_2.c_2() }
    val slot231: Lazy<Q5_2.b_2> = lazy { Q5_2.b_2() }
    val slot232: Lazy<Q5_2.c_2> = lazy { Q5_2.c_2() }
    val slot233: Lazy<Q5_2.d_2> = lazy { Q5_2.d_2() }
    /**
     * The synchronized lazy implementation publishes its stored value. A thread that reads
     * slot234.value after another thread built T5_2 sees the fully constructed object, not a
     * partly initialized one.
     */
    val slot234: Lazy<T5_2> = lazy { T5_2(this) }
    val slot235: Lazy<U5_2> = lazy { U5_2(this) }
    val slot236: Lazy<V5_2> = lazy { V5_2(this) }
    val slot237: Lazy<W5_2> = lazy { W5_2() }
    val slot238: Lazy<X5_2> = lazy { X5_2() }
    val slot239: Lazy<Y5_2> = lazy { Y5_2() }
    val slot240: Lazy<d6_2> = lazy { d6_2() }
    val slot241: Lazy<e6_2> = lazy { e6_2() }
    val slot242: Lazy<f6_2> = lazy { f6_2() }
    val slot243: Lazy<i6.a_2> = lazy { i6.a_2(this) }
    val slot244: Lazy<i6.b_2> = lazy { i6.b_2(this) }
    val slot245: Lazy<i6.c_2> = lazy { i6.c_2(this) }
    val slot246: Lazy<s6.h> = lazy { s6.h(this) }
    val slot247: Lazy<s6.i_2> = lazy { s6.i_2(this) }
    val slot248: Lazy<s6.j_2> = lazy { s6.j_2(this) }
    val slot249: Lazy<x6.g_2> = lazy { x6.g_2(this) }
    val slot250: Lazy<x6.h> = lazy { x6.h(this) }
    val slot251: Lazy<x6.i_2> = lazy { x6.i_2(this) }
    val slot252: Lazy<D6.f_2> = lazy { D6.f_2(this) }
    val slot253: Lazy<D6.g_2> = lazy { D6.g_2(this) }
    val slot254: Lazy<D6.h> = lazy { D6.h(this) }
    val slot255: Lazy<H6.d_2> = lazy { H6.d_2(this) }
    val slot256: Lazy<H6.e_2> = lazy { H6.e_2(this) }
    val slot257: Lazy<H6.f_2> = lazy { H6.f_2(this) }
    val slot258: Lazy<J6.h> = lazy { J6.h(this) }
    val slot259: Lazy<J6.i_2> = lazy { J6.i_2(this) }
    val slot260: Lazy<J6.j_2> = lazy { J6.j_2(this) }
    /**
     * Nothing in this class calls value on any slot. Whether O6, P6 and Q6 exist at a given moment
     * depends entirely on outside readers, and a slot that is never read never runs its lambda, so
     * that constructor's side effects never happen.
     */
    val slot261: Lazy<O6> = lazy { O6(this) }
    val slot262: Lazy<P6> = lazy { P6(this) }
    val slot263: Lazy<Q6> = lazy { Q6(this) }
    val slot264: Lazy<S6.e_2> = lazy { S6.e_2(this) }
    val slot265: Lazy<S6.f_2> = lazy { S6.f_2(this) }
    val slot266: Lazy<S6.g_2> = lazy { S6.g_2(this) }
    /**
     * Lazy exposes value only for reading and offers no reset, and the field is a val. Once V6 is
     * built the slot keeps it for good, and getting a fresh V6 takes a new LazyComponents.
     */
    val slot267: Lazy<V6> = lazy { V6() }
    val slot268: Lazy<W6> = lazy { W6() }
    val slot269: Lazy<X6> = lazy { X6() }
    val slot270: Lazy<c7> = lazy { c7() }
    val slot271: Lazy<d7> = lazy { d7() }
    val slot272: Lazy<e7> = lazy { e7() }
    val slot273: Lazy<k7> = lazy { k7() }
    val slot274: Lazy<l7> = lazy { l7() }
    val slot275: Lazy<m7> = lazy { m7() }
    val slot276: Lazy<g7> = lazy { g7(this) }
    val slot277: Lazy<h7> = lazy { h7(this) }
    val slot278: Lazy<i7> = lazy { i7(this) }
    val slot279: Lazy<s7> = lazy { s7(this) }
    val slot280: Lazy<t7> = lazy { t7(this) }
    val slot281: Lazy<u7> = lazy { u7(this) }
    val slot282: Lazy<C7.a_2> = lazy { C7.a_2() }
    val slot283: Lazy<C7.b_2> = lazy { C7.b_2() }

    init {
        // Built but never stored.
        lazy { C7.c_2() }
    }

    /**
     * Until its first successful read, a wrapper holds its lambda. After building F7.a_2, the
     * synchronized implementation drops the lambda and keeps only the value, so a built slot
     * retains the wrapper and its result.
     */
    val slot285: Lazy<F7.a_2> = lazy { F7.a_2() }
    val slot286: Lazy<F7.b_2> = lazy { F7.b_2() }
    val slot287: Lazy<F7.c_2> = lazy { F7.c_2() }
    val slot288: Lazy<L7.a_2> = lazy { L7.a_2() }
    val slot289: Lazy<L7.b_2> = lazy { L7.b_2() }
    val slot290: Lazy<L7.c_2> = lazy { L7.c_2() }
    val slot291: Lazy<H7> = lazy { H7(this) }
    val slot292: Lazy<I7> = lazy { I7(this) }
    val slot293: Lazy<J7> = lazy { J7(this) }
    val slot294: Lazy<p7.k_2> = lazy { p7.k_2(this) }
    val slot295: Lazy<p7.l_2> = lazy { p7.l_2(this) }
    val slot296: Lazy<p7.m_2> = lazy { p7.m_2(this) }
    val slot297: Lazy<w7> = lazy { w7() }
    val slot298: Lazy<x7> = lazy { x7() }
    val slot299: Lazy<y7> = lazy { y7() }
    val slot300: Lazy<S7> = lazy { S7() }
    val slot301: Lazy<T7> = lazy { T7() }
    val slot302: Lazy<U7> = lazy { U7() }
    val slot303: Lazy<Z7.a_2> = lazy { Z7.a_2(this) }
    val slot304: Lazy<Z7.b_2> = lazy { Z7.b_2(this) }
    val slot305: Lazy<Z7.c_2> = lazy { Z7.c_2(this) }
    val slot306: Lazy<Y7.a_2> = lazy { Y7.a_2() }
    val slot307: Lazy<Y7.b_2> = lazy { Y7.b_2() }
    val slot308: Lazy<Y7.c_2> = lazy { Y7.c_2() }
    val slot309: Lazy<c8.a_2> = lazy { c8.a_2() }
    val slot310: Lazy<c8.b_2> = lazy { c8.b_2() }
    val slot311: Lazy<c8.c_2> = lazy { c8.c_2() }
    val slot312: Lazy<f8> = lazy { f8(this) }
    val slot313: Lazy<g8> = lazy { g8(this) }
    val slot314: Lazy<h8> = lazy { h8(this) }
    val slot315: Lazy<k8> = lazy { k8(this) }
    val slot316: Lazy<l8> = lazy { l8(this) }
    val slot317: Lazy<m8> = lazy { m8(this) }
    val slot318: Lazy<p8.c_2> = lazy { p8.c_2(this) }
    val slot319: Lazy<p8.d_2> = lazy { p8.d_2(this) }
    val slot320: Lazy<p8.e_2> = lazy { p8.e_2(this) }
    val slot321: Lazy<s8> = lazy { s8() }
    val slot322: Lazy<t8> = lazy { t8() }
    val slot323: Lazy<u8> = lazy { u8() }
    val slot324: Lazy<x8> = lazy { x8(this) }
    val slot325: Lazy<y8> = lazy { y8(this) }
    val slot326: Lazy<z8> = lazy { z8(this) }
    val slot327: Lazy<G8.b_2> = lazy { G8.b_2() }
    val slot328: Lazy<G8.c_2> = lazy { G8.c_2() }
    val slot329: Lazy<G8.d_2> = lazy { G8.d_2() }
    val slot330: Lazy<J8.b_2> = lazy { J8.b_2() }
    val slot331: Lazy<J8.c_2> = lazy { J8.c_2() }
    val slot332: Lazy<J8.d_2> = lazy { J8.d_2() }
    val slot333: Lazy<C8> = lazy { C8(this) }
    val slot334: Lazy<D8> = lazy { D8(this) }
    val slot335: Lazy<E8> = lazy { E8(this) }
    val slot336: Lazy<Q8> = lazy { Q8(this) }
    val slot337: Lazy<R8> = lazy { R8(this) }
    val slot338: Lazy<S8> = lazy { S8(this) }
    val slot339: Lazy<O8.g_2> = lazy { O8.g_2(this) }
    val slot340: Lazy<O8.h> = lazy { O8.h(this) }
    val slot341: Lazy<O8.i_2> = lazy { O8.i_2(this) }
    val slot342: Lazy<Z8.b_2> = lazy { Z8.b_2(this) }
    val slot343: Lazy<Z8.c_2> = lazy { Z8.c_2(this) }

    init {
        // Built but never stored.
        lazy { Z8.d_2(this) }
    }

    val slot345: Lazy<W8> = lazy { W8(this) }
    val slot346: Lazy<X8> = lazy { X8(this) }
    val slot347: Lazy<Y8> = lazy { Y8(this) }
    val slot348: Lazy<c9.a_2> = lazy { c9.a_2() }
    val slot349: Lazy<c9.b_2> = lazy { c9.b_2() }
    val slot350: Lazy<c9.c_2> = lazy { c9.c_2() }
    val slot351: Lazy<f9> = lazy { f9() }
    val slot352: Lazy<g9> = lazy { g9() }
    val slot353: Lazy<h9> = lazy { h9() }
    val slot354: Lazy<l9.b_2> = lazy { l9.b_2() }
    val slot355: Lazy<l9.c_2> = lazy { l9.c_2() }
    val slot356: Lazy<l9.d_2> = lazy { l9.d_2() }
    val slot357: Lazy<r9> = lazy { r9() }
    val slot358: Lazy<s9> = lazy { s9() }
    val slot359: Lazy<t9> = lazy { t9() }
    val slot360: Lazy<n9> = lazy { n9(this) }
    val slot361: Lazy<o9> = lazy { o9(this) }
    val slot362: Lazy<p9> = lazy { p9(this) }
    val slot363: Lazy<x9> = lazy { x9(this) }
    val slot364: Lazy<y9> = lazy { y9(this) }
    val slot365: Lazy<z9> = lazy { z9(this) }
    val slot366: Lazy<D9> = lazy { D9(this) }
    val slot367: Lazy<E9> = lazy { E9(this) }
    val slot368: Lazy<F9> = lazy { F9(this) }
    val slot369: Lazy<J9.b_2> = lazy { J9.b_2() }
    val slot370: Lazy<J9.c_2> = lazy { J9.c_2() }
    val slot371: Lazy<J9.d_2> = lazy { J9.d_2() }
    val slot372: Lazy<O9> = lazy { O9(this) }
    val slot373: Lazy<P9> = lazy { P9(this) }
    val slot374: Lazy<Q9> = lazy { Q9(this) }
    val slot375: Lazy<T9> = lazy { T9() }
    val slot376: Lazy<U9> = lazy { U9() }
    val slot377: Lazy<V9> = lazy { V9() }
    val slot378: Lazy<Y9.b_2> = lazy { Y9.b_2() }
    val slot379: Lazy<Y9.c_2> = lazy { Y9.c_2() }
    val slot380: Lazy<Y9.d_2> = lazy { Y9.d_2() }
    val slot381: Lazy<M9.a_2> = lazy { M9.a_2(this) }
    val slot382: Lazy<M9.b_2> = lazy { M9.b_2(this) }
    val slot383: Lazy<M9.c_2> = lazy { M9.c_2(this) }
    val slot384: Lazy<H9.a_2> = lazy { H9.a_2() }
    val slot385: Lazy<H9.b_2> = lazy { H9.b_2() }
    val slot386: Lazy<H9.c_2> = lazy { H9.c_2() }
    val slot387: Lazy<ca.a_2> = lazy { ca.a_2(this) }
    val slot388: Lazy<ca.b_2> = lazy { ca.b_2(this) }
    val slot389: Lazy<ca.c_2> = lazy { ca.c_2(this) }
    val slot390: Lazy<fa.b_2> = lazy { fa.b_2() }
    val slot391: Lazy<fa.c_2> = lazy { fa.c_2() }
    val slot392: Lazy<fa.d_2> = lazy { fa.d_2() }
    val slot393: Lazy<ja.f_2> = lazy { ja.f_2(this) }
    val slot394: Lazy<ja.g_2> = lazy { ja.g_2(this) }
    val slot395: Lazy<ja.h> = lazy { ja.h(this) }
    /**
     * Any slot can be passed around as its Lazy, here a Lazy<ka>, so the receiver decides whether
     * to build it. Code that only needs to know whether ka already exists should call
     * isInitialized(), since value would build it.
     */
    val slot396: Lazy<ka> = lazy { ka() }
    val slot397: Lazy<la> = lazy { la() }
    val slot398: Lazy<ma> = lazy { ma() }
    val slot399: Lazy<qa.d_2> = lazy { qa.d_2(this) }
    val slot400: Lazy<qa.e_2> = lazy { qa.e_2(this) }
    val slot401: Lazy<qa.f_2> = lazy { qa.f_2(this) }
    val slot402: Lazy<pa.b_2> = lazy { pa.b_2() }
    val slot403: Lazy<pa.c_2> = lazy { pa.c_2() }
    val slot404: Lazy<pa.d_2> = lazy { pa.d_2() }
    val slot405: Lazy<ta.a_2> = lazy { ta.a_2(this) }
    val slot406: Lazy<ta.b_2> = lazy { ta.b_2(this) }
    val slot407: Lazy<ta.c_2> = lazy { ta.c_2(this) }
    val slot408: Lazy<xa> = lazy { xa(this) }
    val slot409: Lazy<ya> = lazy { ya(this) }
    val slot410: Lazy<za> = lazy { za(this) }
    val slot411: Lazy<Ba> = lazy { Ba(this) }
    val slot412: Lazy<Ca> = lazy { Ca(this) }
    val slot413: Lazy<Da> = lazy { Da(this) }
    val slot414: Lazy<Ha> = lazy { Ha(this) }
    val slot415: Lazy<Ia> = lazy { Ia(this) }
    val slot416: Lazy<Ja> = lazy { Ja(this) }
    val slot417: Lazy<Na.c_2> = lazy { Na.c_2(this) }
    val slot418: Lazy<Na.d_2> = lazy { Na.d_2(this) }
    val slot419: Lazy<Na.e_2> = lazy { Na.e_2(this) }
    val slot420: Lazy<Qa.d_2> = lazy { Qa.d_2(this) }
    val slot421: Lazy<Qa.e_2> = lazy { Qa.e_2(this) }
    val slot422: Lazy<Qa.f_2> = lazy { Qa.f_2(this) }
    val slot423: Lazy<Va.c_2> = lazy { Va.c_2(this) }
    val slot424: Lazy<Va.d_2> = lazy { Va.d_2(this) }
    val slot425: Lazy<Va.e_2> = lazy { Va.e_2(this) }
    val slot426: Lazy<Ra> = lazy { Ra(this) }
    val slot427: Lazy<Sa> = lazy { Sa(this) }
    val slot428: Lazy<Ta> = lazy { Ta(this) }
    val slot429: Lazy<Xa> = lazy { Xa() }
    val slot430: Lazy<Ya> = lazy { Ya() }
    val slot431: Lazy<Za> = lazy { Za() }
    val slot432: Lazy<cb.e_2> = lazy { cb.e_2(this) }
    val slot433: Lazy<cb.f_2> = lazy { cb.f_2(this) }
    val slot434: Lazy<cb.g_2> = lazy { cb.g_2(this) }
    val slot435: Lazy<db> = lazy { db(this) }
    val slot436: Lazy<eb> = lazy { eb(this) }
    val slot437: Lazy<fb> = lazy { fb(this) }
    val slot438: Lazy<ib.a_2> = lazy { ib.a_2(this) }
    val slot439: Lazy<ib.b_2> = lazy { ib.b_2(this) }
    val slot440: Lazy<ib.c_2> = lazy { ib.c_2(this) }
    val slot441: Lazy<ob> = lazy { ob() }
    val slot442: Lazy<pb> = lazy { pb() }
    val slot443: Lazy<qb> = lazy { qb() }
    val slot444: Lazy<wb> = lazy { wb() }
    val slot445: Lazy<xb> = lazy { xb() }
    val slot446: Lazy<yb> = lazy { yb() }
    val slot447: Lazy<sb> = lazy { sb(this) }
    val slot448: Lazy<tb> = lazy { tb(this) }
    val slot449: Lazy<ub> = lazy { ub(this) }
    val slot450: Lazy<lb.b_2> = lazy { lb.b_2(this) }
    val slot451: Lazy<lb.c_2> = lazy { lb.c_2(this) }
    val slot452: Lazy<lb.d_2> = lazy { lb.d_2(this) }
    val slot453: Lazy<Db.d_2> = lazy { Db.d_2(this) }
    val slot454: Lazy<Db.e_2> = lazy { Db.e_2(this) }
    val slot455: Lazy<Db.f_2> = lazy { Db.f_2(this) }
    val slot456: Lazy<Jb.d_2> = lazy { Jb.d_2(this) }
    val slot457: Lazy<Jb.e_2> = lazy { Jb.e_2(this) }
    val slot458: Lazy<Jb.f_2> = lazy { Jb.f_2(this) }
    val slot459: Lazy<Lb.f_2> = lazy { Lb.f_2(this) }
    val slot460: Lazy<Lb.g_2> = lazy { Lb.g_2(this) }
    val slot461: Lazy<Lb.h> = lazy { Lb.h(this) }
    val slot462: Lazy<Kb.a_2> = lazy { Kb.a_2(this) }
    val slot463: Lazy<Kb.b_2> = lazy { Kb.b_2(this) }
    val slot464: Lazy<Kb.c_2> = lazy { Kb.c_2(this) }
    val slot465: Lazy<Gb> = lazy { Gb(this) }
    val slot466: Lazy<Hb> = lazy { Hb(this) }
    val slot467: Lazy<Ib> = lazy { Ib(this) }
    val slot468: Lazy<Ub> = lazy { Ub(this) }
    val slot469: Lazy<Vb> = lazy { Vb(this) }
    val slot470: Lazy<Wb> = lazy { Wb(this) }
    val slot471: Lazy<cc> = lazy { cc(this) }
    val slot472: Lazy<dc> = lazy { dc(this) }
    val slot473: Lazy<ec> = lazy { ec(this) }
    val slot474: Lazy<hc.a_2> = lazy { hc.a_2(this) }
    val slot475: Lazy<hc.b_2> = lazy { hc.b_2(this) }
    val slot476: Lazy<hc.c_2> = lazy { hc.c_2(this) }
    val slot477: Lazy<mc.a_2> = lazy { mc.a_2() }
    val slot478: Lazy<mc.b_2> = lazy { mc.b_2() }

    init {
        // Built but never stored.
        lazy { mc.c_2() }
    }

    val slot480: Lazy<sc.a_2> = lazy { sc.a_2(this) }
    val slot481: Lazy<sc.b_2> = lazy { sc.b_2(this) }
    val slot482: Lazy<sc.c_2> = lazy { sc.c_2(this) }
    val slot483: Lazy<vc.a_2> = lazy { vc.a_2() }
    val slot484: Lazy<vc.b_2> = lazy { vc.b_2() }
    val slot485: Lazy<vc.c_2> = lazy { vc.c_2() }
    val slot486: Lazy<oc> = lazy { oc(this) }
    val slot487: Lazy<pc> = lazy { pc(this) }
    val slot488: Lazy<qc> = lazy { qc(this) }
    val slot489: Lazy<ac.k_2> = lazy { ac.k_2(this) }
    val slot490: Lazy<ac.l_2> = lazy { ac.l_2(this) }
    val slot491: Lazy<ac.m_2> = lazy { ac.m_2(this) }
    val slot492: Lazy<jc.f_2> = lazy { jc.f_2(this) }
    val slot493: Lazy<jc.g_2> = lazy { jc.g_2(this) }
    val slot494: Lazy<jc.h> = lazy { jc.h(this) }
    val slot495: Lazy<Zb.d_2> = lazy { Zb.d_2(this) }
    val slot496: Lazy<Zb.e_2> = lazy { Zb.e_2(this) }
    val slot497: Lazy<Zb.f_2> = lazy { Zb.f_2(this) }
    val slot498: Lazy<Yb.a_2> = lazy { Yb.a_2() }
    val slot499: Lazy<Yb.b_2> = lazy { Yb.b_2() }
    val slot500: Lazy<Yb.c_2> = lazy { Yb.c_2() }
    val slot501: Lazy<Qb> = lazy { Qb(this) }
    val slot502: Lazy<Rb> = lazy { Rb(this) }
    val slot503: Lazy<Sb> = lazy { Sb(this) }
    val slot504: Lazy<Ac.a_2> = lazy { Ac.a_2(this) }
    val slot505: Lazy<Ac.b_2> = lazy { Ac.b_2(this) }
    val slot506: Lazy<Ac.c_2> = lazy { Ac.c_2(this) }
    val slot507: Lazy<Jc> = lazy { Jc() }
    val slot508: Lazy<Kc> = lazy { Kc() }
    val slot509: Lazy<Lc> = lazy { Lc() }
    val slot510: Lazy<Oc> = lazy { Oc() }
    val slot511: Lazy<Pc> = lazy { Pc() }
    val slot512: Lazy<Qc> = lazy { Qc() }
    val slot513: Lazy<Fc> = lazy { Fc(this) }
    val slot514: Lazy<Gc> = lazy { Gc(this) }
    val slot515: Lazy<Hc> = lazy { Hc(this) }
    val slot516: Lazy<Dc.b_2> = lazy { Dc.b_2(this) }
    val slot517: Lazy<Dc.c_2> = lazy { Dc.c_2(this) }
    val slot518: Lazy<Dc.d_2> = lazy { Dc.d_2(this) }
    val slot519: Lazy<Vc.a_2> = lazy { Vc.a_2(this) }
    val slot520: Lazy<Vc.b_2> = lazy { Vc.b_2(this) }
    val slot521: Lazy<Vc.c_2> = lazy { Vc.c_2(this) }
    val slot522: Lazy<ad.b_2> = lazy { ad.b_2(this) }
    val slot523: Lazy<ad.c_2> = lazy { ad.c_2(this) }
    val slot524: Lazy<ad.d_2> = lazy { ad.d_2(this) }
    val slot525: Lazy<dd> = lazy { dd(this) }
    val slot526: Lazy<ed> = lazy { ed(this) }
    val slot527: Lazy<fd> = lazy { fd(this) }
    val slot528: Lazy<id> = lazy { id(this) }
    val slot529: Lazy<jd> = lazy { jd(this) }
    val slot530: Lazy<kd> = lazy { kd(this) }
    val slot531: Lazy<qd> = lazy { qd(this) }
    val slot532: Lazy<rd> = lazy { rd(this) }
    val slot533: Lazy<sd> = lazy { sd(this) }
    val slot534: Lazy<td.a_2> = lazy { td.a_2() }
    val slot535: Lazy<td.b_2> = lazy { td.b_2() }
    val slot536: Lazy<td.c_2> = lazy { td.c_2() }
    val slot537: Lazy<nd.e_2> = lazy { nd.e_2(this) }
    val slot538: Lazy<nd.f_2> = lazy { nd.f_2(this) }
    val slot539: Lazy<nd.g_2> = lazy { nd.g_2(this) }
    val slot540: Lazy<yd.a_2> = lazy { yd.a_2(this) }
    val slot541: Lazy<yd.b_2> = lazy { yd.b_2(this) }
    val slot542: Lazy<yd.c_2> = lazy { yd.c_2(this) }
    val slot543: Lazy<Cd> = lazy { Cd(this) }
    val slot544: Lazy<Dd> = lazy { Dd(this) }
    val slot545: Lazy<Ed> = lazy { Ed(this) }
    val slot546: Lazy<Bd.b_2> = lazy { Bd.b_2() }
    val slot547: Lazy<Bd.c_2> = lazy { Bd.c_2() }
    val slot548: Lazy<Bd.d_2> = lazy { Bd.d_2() }
    /**
     * O7, P7 and Q7 sit here among unrelated names. Declaration position means nothing for a lazy
     * slot, and callers reach each value through the slot name, not through its place in the list.
     */
    val slot549: Lazy<O7> = lazy { O7(this) }
    val slot550: Lazy<P7> = lazy { P7(this) }
    val slot551: Lazy<Q7> = lazy { Q7(this) }
    /**
     * From slot552 to the end, every lambda takes no argument. None of these values receives the
     * container from its slot, so reading any of them never starts a nested read of another slot
     * through this container.
     */
    val slot552: Lazy<Hd> = lazy { Hd() }
    val slot553: Lazy<Id> = lazy { Id() }
    val slot554: Lazy<Jd> = lazy { Jd() }
    val slot555: Lazy<Md.a_2> = lazy { Md.a_2() }
    val slot556: Lazy<Md.b_2> = lazy { Md.b_2() }
    val slot557: Lazy<Md.c_2> = lazy { Md.c_2() }
    val slot558: Lazy<Pd> = lazy { Pd() }
    val slot559: Lazy<Qd> = lazy { Qd() }
    val slot560: Lazy<Rd> = lazy { Rd() }
    val slot561: Lazy<Ud> = lazy { Ud() }
    val slot562: Lazy<Vd> = lazy { Vd() }
    val slot563: Lazy<Wd> = lazy { Wd() }
    val slot564: Lazy<ae> = lazy { ae() }
    val slot565: Lazy<be> = lazy { be() }
    val slot566: Lazy<ce> = lazy { ce() }
    val slot567: Lazy<fe> = lazy { fe() }
    val slot568: Lazy<ge> = lazy { ge() }
    val slot569: Lazy<he> = lazy { he() }
    val slot570: Lazy<ke.a_2> = lazy { ke.a_2() }
    val slot571: Lazy<ke.b_2> = lazy { ke.b_2() }
    val slot572: Lazy<ke.c_2> = lazy { ke.c_2() }
    val slot573: Lazy<oe> = lazy { oe() }
    val slot574: Lazy<pe> = lazy { pe() }
    val slot575: Lazy<qe> = lazy { qe() }
    val slot576: Lazy<te> = lazy { te() }
    val slot577: Lazy<ue> = lazy { ue() }
    val slot578: Lazy<ve> = lazy { ve() }
    val slot579: Lazy<ye> = lazy { ye() }
    val slot580: Lazy<ze> = lazy { ze() }
    val slot581: Lazy<Ae> = lazy { Ae() }
    val slot582: Lazy<De> = lazy { De() }
    val slot583: Lazy<Ee> = lazy { Ee() }
    val slot584: Lazy<Fe> = lazy { Fe() }
    /**
     * Ie, Je and Ke, like every slot, are built once per container on first read. A failed first
     * read leaves the slot empty for the next reader instead of storing an error.
     */
    val slot585: Lazy<Ie> = lazy { Ie() }
    val slot586: Lazy<Je> = lazy { Je() }
    val slot587: Lazy<Ke> = lazy { Ke() }
}
